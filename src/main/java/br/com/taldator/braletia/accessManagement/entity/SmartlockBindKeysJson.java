/*
 * Gson wrapper for the bind-key data: one "mobile_bt_key" string plus the list of per-lock
 * SmartlockBindKeyJson entries.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class SmartlockBindKeysJson implements Serializable {
    /**
     * Both constants repeat the serialized names of the two fields below; being static, they are
     * left out of Gson's mapping.
     */
    public static String SMARTLOCK_BINDKEYS_JSON_FIELD = "smartlock_bind_keys";
    public static String SMARTLOCK_MOBILE_BT_KEY_JSON_FIELD = "mobile_bt_key";

    @SerializedName("mobile_bt_key")
    public String mobileBtKey;
    @SerializedName("smartlock_bind_keys")
    public ArrayList<SmartlockBindKeyJson> smartlockBindKeys;

    public String getMobileBtKey() {
        return mobileBtKey;
    }

    public ArrayList<SmartlockBindKeyJson> getSmartlockBindKeys() {
        return smartlockBindKeys;
    }

    public void setMobileBtKey(String mobileBtKey) {
        this.mobileBtKey = mobileBtKey;
    }

    public void setSmartlockBindKeys(ArrayList<SmartlockBindKeyJson> smartlockBindKeys) {
        this.smartlockBindKeys = smartlockBindKeys;
    }
}
