/*
 * Gson-mapped lock record: numeric alias, bind key, device id, gateway MAC, name, place id and
 * three status flags. Instances sit in PlacesAnDoorsJson's smartlocks list, so that class's
 * equality depends on the equals here. equals and hashCode use only alias, name and the three
 * booleans; bindKey, DId, gatewayMac and placeId are ignored, so two records that differ only in
 * those count as equal.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SmartlockJson implements Serializable {

    @SerializedName("alias")
    public long alias;
    @SerializedName("bind_key")
    public String bindKey;
    @SerializedName("can_open_remote")
    public boolean canOpenRemote;
    @SerializedName("can_setup_place")
    public boolean canSetupPlace;
    /**
     * The serialized name "DId" keeps this exact capitalization, and the field and its accessors
     * getDId and setDId match it.
     */
    @SerializedName("DId")
    public String DId;
    @SerializedName("gateway_mac")
    public String gatewayMac;
    @SerializedName("is_online")
    public boolean isOnline;
    @SerializedName("name")
    public String name;
    /**
     * Boxed Long, so a missing or null "place_id" stays null instead of becoming 0.
     */
    @SerializedName("place_id")
    public Long placeId;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (null != o &&  SmartlockJson.class == o.getClass()){
            SmartlockJson smartlock = (SmartlockJson) o;
            // Reads the other object's values through its getters, which return the fields
            // directly.
            if (alias != smartlock.getAlias()){
                return false;
            }
            if (isOnline != smartlock.isOnline()){
                return false;
            }
            if (canOpenRemote != smartlock.isCanOpenRemote()) {
                return false;
            }
            if (canSetupPlace != smartlock.isCanSetupPlace()){
                return false;
            }
            return name != null ? name.equals(smartlock.getName()) : smartlock.getName() == null;
        }
        else {
            return false;
        }
    }

    public long getAlias() {
        return alias;
    }

    public String getBindKey() {
        return bindKey;
    }

    public String getDId() {
        return DId;
    }

    public String getGatewayMac() {
        return gatewayMac;
    }

    public String getName() {
        return name;
    }

    public Long getPlaceId() {
        return placeId;
    }

    @Override
    public int hashCode() {
        // Example: alias 3, name null, online true, the other flags false: 3, then 93, then
        // 31*93+1 = 2884, then 89404, then 2771524.
        int result = (int) (alias ^ (alias >>> 32));
        result = 31 * result + (null != name ? name.hashCode() : 0);
        result = 31 * result + (isOnline ? 1 : 0);
        result = 31 * result + (canOpenRemote ? 1 : 0);
        result = 31 * result + (canSetupPlace ? 1 : 0);
        return result;
    }

    public boolean isCanOpenRemote() {
        return canOpenRemote;
    }

    public boolean isCanSetupPlace() {
        return canSetupPlace;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setAlias(long alias) {
        this.alias = alias;
    }

    public void setBindKey(String bindKey) {
        this.bindKey = bindKey;
    }

    public void setCanOpenRemote(boolean canOpenRemote) {
        this.canOpenRemote = canOpenRemote;
    }

    public void setCanSetupPlace(boolean canSetupPlace) {
        this.canSetupPlace = canSetupPlace;
    }

    public void setDId(String DId) {
        this.DId = DId;
    }

    public void setGatewayMac(String gatewayMac) {
        this.gatewayMac = gatewayMac;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The setter is named setOnline but writes the isOnline field, matching the isOnline() getter.
     */
    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setPlaceId(Long placeId) {
        this.placeId = placeId;
    }
}
