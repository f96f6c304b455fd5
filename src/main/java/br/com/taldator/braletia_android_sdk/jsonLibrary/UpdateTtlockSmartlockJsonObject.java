/*
 * Carries a smartlock update as Gson-mapped JSON: lock_data, an update_type code, and the values
 * enable, time_seconds and ttlock_value. It declares no constructor, so Java supplies the
 * no-argument one that Gson uses.
 */
package br.com.taldator.braletia_android_sdk.jsonLibrary;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON Mapped Object representation of the smartlock update data for the ttlock API
 */
public class UpdateTtlockSmartlockJsonObject implements Serializable {
    @SerializedName("lock_data")
    private String lockData;
    @SerializedName("synced")
    private Boolean synced;
    @SerializedName("enable")
    private Boolean enable;
    /**
     * A bare Integer code with no enum in this class, so an unknown value is not rejected on this
     * side.
     */
    @SerializedName("update_type")
    private Integer updateType;
    /**
     * Unset boxed values stay null and, under Gson's defaults, are omitted when serialized.
     */
    @SerializedName("time_seconds")
    private Integer timeSeconds;
    @SerializedName("ttlock_value")
    private Integer ttlockValue;

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public String getLockData() {
        return lockData;
    }

    public void setLockData(String lockData) {
        this.lockData = lockData;
    }

    public Boolean getSynced() {
        return synced;
    }

    public void setSynced(Boolean synced) {
        this.synced = synced;
    }

    public Integer getTimeSeconds() {
        return timeSeconds;
    }

    public void setTimeSeconds(Integer timeSeconds) {
        this.timeSeconds = timeSeconds;
    }

    public Integer getTtlockValue() {
        return ttlockValue;
    }

    public void setTtlockValue(Integer ttlockValue) {
        this.ttlockValue = ttlockValue;
    }

    public Integer getUpdateType() {
        return updateType;
    }

    public void setUpdateType(Integer updateType) {
        this.updateType = updateType;
    }
}
