package br.com.taldator.braletia_android_sdk.jsonLibrary;

import java.io.Serializable;

import z7.b_2;

/**
 * The JSON Mapped Object representation of the smartlock init data for the ttlock API
 */
public class InitTtlockSmartlockJsonObject implements Serializable {
    /**
     * ResendCommandRealm stores the same smartlock fields. There simplifiedUser is a String, while
     * isSimplifiedUser here is a Boolean.
     */
    @b_2("lock_data")
    private String lockData;
    @b_2("place_id")
    private Integer placeId;
    /**
     * Null until set. The accessors drop the is prefix: getSimplifiedUser and setSimplifiedUser.
     */
    @b_2("is_simplified_user")
    private Boolean isSimplifiedUser;
    @b_2("smartlock_advertise_name")
    private String smartlockAdvertiseName;
    @b_2("smartlock_mac")
    private String smartlockMac;
    @b_2("smartlock_name")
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
