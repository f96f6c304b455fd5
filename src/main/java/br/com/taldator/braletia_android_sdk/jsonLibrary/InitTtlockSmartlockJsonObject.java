/*
 * Carries the details of a smartlock being initialized as Gson-mapped JSON. It uses the same
 * place_id and is_simplified_user keys as the gateway payload, alongside the lock's MAC, names and
 * lock_data.
 */
package br.com.taldator.braletia_android_sdk.jsonLibrary;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON Mapped Object representation of the smartlock init data for the ttlock API
 */
public class InitTtlockSmartlockJsonObject implements Serializable {
    /**
     * Passed through as one string; Gson writes it as a JSON string and escapes its content.
     */
    @SerializedName("lock_data")
    private String lockData;
    @SerializedName("place_id")
    private Integer placeId;
    /**
     * Boxed, so getSimplifiedUser() may return null, and unboxing it into a boolean then throws
     * NullPointerException.
     */
    @SerializedName("is_simplified_user")
    private Boolean isSimplifiedUser;
    @SerializedName("smartlock_advertise_name")
    private String smartlockAdvertiseName;
    @SerializedName("smartlock_mac")
    private String smartlockMac;
    @SerializedName("smartlock_name")
    private String smartlockName;

    public InitTtlockSmartlockJsonObject() {
        super();
    }

    public String getLockData() {
        return lockData;
    }

    public void setLockData(String lockData) {
        this.lockData = lockData;
    }

    public Integer getPlaceId() {
        return placeId;
    }

    public void setPlaceId(Integer placeId) {
        this.placeId = placeId;
    }

    public Boolean getSimplifiedUser() {
        return isSimplifiedUser;
    }

    public void setSimplifiedUser(Boolean simplifiedUser) {
        isSimplifiedUser = simplifiedUser;
    }

    public String getSmartlockAdvertiseName() {
        return smartlockAdvertiseName;
    }

    public void setSmartlockAdvertiseName(String smartlockAdvertiseName) {
        this.smartlockAdvertiseName = smartlockAdvertiseName;
    }

    public String getSmartlockMac() {
        return smartlockMac;
    }

    public void setSmartlockMac(String smartlockMac) {
        this.smartlockMac = smartlockMac;
    }

    public String getSmartlockName() {
        return smartlockName;
    }

    public void setSmartlockName(String smartlockName) {
        this.smartlockName = smartlockName;
    }
}
