/*
 * Holds one smart-lock record read from JSON by Gson, with each field filled from the snake_case
 * key in its SerializedName. Equality and hashing depend on id alone, so two records with the same
 * id are interchangeable in sets and maps even when their names, online state or other fields
 * differ.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * Pojo para mapear o json smartlock do TTLock
 */

public class TtlockSmartlockJson implements Serializable {

    /**
     * The only field that equals and hashCode read. Changing it while the object sits in a HashSet
     * or HashMap leaves it stored under its old hash.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("alias")
    private Integer alias;

    @SerializedName("mac_address")
    private String macAddress;

    @SerializedName("lock_data")
    private String lockData;

    @SerializedName("place_id")
    private Long placeId;

    @SerializedName("advertise_name")
    private String advertiseName;

    /**
     * Boxed Booleans stay null when the JSON omits the key, so unboxing them without a null check
     * can throw.
     */
    @SerializedName("can_open_remote")
    private Boolean canOpenRemote;

    @SerializedName("can_setup_place")
    private Boolean canSetupPlace;

    @SerializedName("is_online")
    private Boolean isOnline;


    /**
     * The getClass comparison means a subclass instance never equals a plain instance, even with
     * the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TtlockSmartlockJson that = (TtlockSmartlockJson) o;
        // Objects.equals is null-safe, so two records that both lack an id count as equal.
        return Objects.equals(id, that.getId());
    }

    public String getAdvertiseName() {
        return advertiseName;
    }

    public Integer getAlias() {
        return alias;
    }

    public Boolean getCanOpenRemote() {
        return canOpenRemote;
    }

    public Boolean getCanSetupPlace() {
        return canSetupPlace;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public String getLockData() {
        return lockData;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return name;
    }

    public Long getPlaceId() {
        return placeId;
    }

    /**
     * Depends on id alone, matching equals. A null id counts as 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    public void setAdvertiseName(String advertiseName) {
        this.advertiseName = advertiseName;
    }

    public void setAlias(Integer alias) {
        this.alias = alias;
    }

    public void setCanOpenRemote(Boolean canOpenRemote) {
        this.canOpenRemote = canOpenRemote;
    }

    public void setCanSetupPlace(Boolean canSetupPlace) {
        this.canSetupPlace = canSetupPlace;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsOnline(Boolean online) {
        isOnline = online;
    }

    public void setLockData(String lockData) {
        this.lockData = lockData;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceId(Long placeId) {
        this.placeId = placeId;
    }
}
