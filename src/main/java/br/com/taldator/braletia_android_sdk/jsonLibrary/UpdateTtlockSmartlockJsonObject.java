package br.com.taldator.braletia_android_sdk.jsonLibrary;

import java.io.Serializable;

import z7.b_2;

/**
 * The JSON Mapped Object representation of the smartlock update data for the ttlock API
 */
public class UpdateTtlockSmartlockJsonObject implements Serializable {
    /**
     * There is no explicit constructor here, so the implicit public no-argument one is used. Every
     * field stays null until set.
     */
    @b_2("lock_data")
    private String lockData;
    @b_2("synced")
    private Boolean synced;
    @b_2("enable")
    private Boolean enable;
    @b_2("update_type")
    private Integer updateType;
    /**
     * timeSeconds and ttlockValue are Integer, capped at 2147483647. Unboxing an unset one into an
     * int throws NullPointerException.
     */
    @b_2("time_seconds")
    private Integer timeSeconds;
    @b_2("ttlock_value")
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
