/*
 * Gson-mapped place together with its devices, grouped by kind into smartlock, ttlock gateway,
 * block unit and ttlock smartlock lists, plus a UI-only expansion flag. Identity rests on id
 * alone: equals and hashCode ignore the name, every device list and isExpanded.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PlaceAndDevicesJson implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    /**
     * Each device list is null, not empty, when its key is absent.
     */
    @SerializedName("smartlocks")
    private ArrayList<SmartlockJson> smartlocks;

    @SerializedName("ttlock_gateways")
    private ArrayList<TtlockGatewayJson> ttlockGateways;

    @SerializedName("block_unities")
    private ArrayList<DoorJson> blockUnities;

    @SerializedName("ttlock_smartlocks")
    private ArrayList<TtlockSmartlockJson> ttlockSmartlocks;

    /**
     * Has no SerializedName mapping. It holds list expansion state only.
     */
    private boolean isExpanded;

    /**
     * Because only ids are compared, a list's contains or indexOf still finds the same place after
     * its expansion flag or device lists change.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlaceAndDevicesJson that = (PlaceAndDevicesJson) o;

        return id == that.id;
    }

    public ArrayList<DoorJson> getBlockUnities() {
        return blockUnities;
    }

    public long getId() {
        return id;
    }

    public boolean getIsExpanded() {
        return isExpanded;
    }

    public String getName() {
        return name;
    }

    public ArrayList<SmartlockJson> getSmartlocks() {
        return smartlocks;
    }

    public ArrayList<TtlockGatewayJson> getTtlockGateways() {
        return ttlockGateways;
    }

    public ArrayList<TtlockSmartlockJson> getTtlockSmartlocks() {
        return ttlockSmartlocks;
    }

    /**
     * Folds the 64-bit id into 32 bits; equals compares the id alone, so the hash uses it alone.
     */
    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        return result;
    }

    public void setBlockUnities(ArrayList<DoorJson> blockUnities) {
        this.blockUnities = blockUnities;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmartlocks(ArrayList<SmartlockJson> smartlocks) {
        this.smartlocks = smartlocks;
    }

    public void setTtlockGateways(ArrayList<TtlockGatewayJson> ttlockGateways) {
        this.ttlockGateways = ttlockGateways;
    }

    public void setTtlockSmartlocks(ArrayList<TtlockSmartlockJson> ttlockSmartlocks) {
        this.ttlockSmartlocks = ttlockSmartlocks;
    }
}
