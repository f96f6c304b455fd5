/*
 * Gson-mapped entry pairing a lock id and MAC string with its "bind_key" value; these are the
 * elements of the list in SmartlockBindKeysJson. With no equals or hashCode, comparison is by
 * identity.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SmartlockBindKeyJson implements Serializable {

    @SerializedName("bind_key")
    public String bindKey;
    @SerializedName("id")
    public long id;
    @SerializedName("mac")
    public String mac;

    public String getBindKey() {
        return bindKey;
    }

    public long getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public void setBindKey(String bindKey) {
        this.bindKey = bindKey;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
