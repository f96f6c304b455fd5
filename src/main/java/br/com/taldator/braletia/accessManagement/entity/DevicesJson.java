/*
 * Gson-mapped device listing with an id, a name and four lists of door and lock records, each left
 * null when its key is absent. Equality and hashing cover only some of these fields, so two
 * listings that differ only in the ttlock lists compare equal.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class DevicesJson implements Serializable {

    @SerializedName("block_unities")
    private ArrayList<DoorJson> blockUnities;

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("smartlocks")
    private ArrayList<SmartlockJson> smartlocks;

    @SerializedName("ttlock_gateways")
    private ArrayList<TtlockGatewayJson> ttlockGateways;

    @SerializedName("ttlock_smartlocks")
    private ArrayList<TtlockSmartlockJson> ttlockSmartlocks;

    /**
     * Compares id, name, blockUnities and smartlocks. List equality is element by element through
     * the element classes' equals, and a null list matches only another null list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DevicesJson that = (DevicesJson) o;

        if (id != that.id) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (blockUnities != null ? !blockUnities.equals(that.blockUnities) : that.blockUnities != null)
            return false;
        return smartlocks != null ? smartlocks.equals(that.smartlocks) : that.smartlocks == null;

    }

    public ArrayList<DoorJson> getBlockUnities() {
        return blockUnities;
    }

    public long getId() {
        return id;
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

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high half onto its low half; e.g. id
        // 4294967297 (2^32+1) XORs to 4294967296, which casts to 0.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        // smartlocks is left out of the hash. This stays consistent with equals because any two
        // equal objects already share every hashed field.
        result = 31 * result + (blockUnities != null ? blockUnities.hashCode() : 0);
        return result;
    }

    public void setBlockUnities(ArrayList<DoorJson> blockUnities) {
        this.blockUnities = blockUnities;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmartlocks(ArrayList<SmartlockJson> smartlocks) {
        this.smartlocks = smartlocks;
    }


    public void setTtlockGateways(ArrayList<TtlockGatewayJson> ttlockGatewayJson) {
        this.ttlockGateways = ttlockGatewayJson;
    }

    public void setTtlockSmartlocks(ArrayList<TtlockSmartlockJson> ttlockSmartlockJson) {
        this.ttlockSmartlocks = ttlockSmartlockJson;
    }
}
