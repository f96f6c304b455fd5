/*
 * Holds one lock credential from the server, the element type of the smartlock_credentials list in
 * SmartlockCredentialsJson. Its time window is given both as hours and minutes and as Unix
 * timestamps. All fields are boxed and null when their key is absent.
 */
package br.com.taldator.braletia_android_sdk.jsonLibrary;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON Mapped Object representation for the SmartlockCredentialJson from the server
 */
public class SmartlockCredentialJson implements Serializable {
    @SerializedName("date_type")
    private Integer dateType;
    @SerializedName("end_hour")
    private Integer endHour;
    @SerializedName("end_minutes")
    private Integer endMinutes;
    /**
     * Integer, so a timestamp above 2147483647 makes Gson fail the whole parse rather than wrap
     * around.
     */
    @SerializedName("end_unix_timestamp")
    private Integer endUnixTimestamp;
    /**
     * The accessors keep the Is prefix: getIsOneTime and setIsOneTime.
     */
    @SerializedName("is_one_time")
    private Boolean isOneTime;
    @SerializedName("mac")
    private String mac;
    @SerializedName("start_hour")
    private Integer startHour;
    @SerializedName("start_minutes")
    private Integer startMinutes;
    @SerializedName("start_unix_timestamp")
    private Integer startUnixTimestamp;
    /**
     * Named token in Java but read from the lock_data key; getToken() returns that value.
     */
    @SerializedName("lock_data")
    private String token;
    /**
     * A single Integer here, whereas TimeConfigJsonObject takes weekdays as a list of strings, so
     * a JSON array under this key fails to parse.
     */
    @SerializedName("weekdays")
    private Integer weekdays;

    /**
     * Default constructor for the SmartlockCredentialJson
     */
    public SmartlockCredentialJson() {
        super();
    }

    public Integer getDateType() {
        return dateType;
    }

    public void setDateType(Integer dateType) {
        this.dateType = dateType;
    }

    public Integer getEndHour() {
        return endHour;
    }

    public void setEndHour(Integer endHour) {
        this.endHour = endHour;
    }

    public Integer getEndMinutes() {
        return endMinutes;
    }

    public void setEndMinutes(Integer endMinutes) {
        this.endMinutes = endMinutes;
    }

    public Integer getEndUnixTimestamp() {
        return endUnixTimestamp;
    }

    public void setEndUnixTimestamp(Integer endUnixTimestamp) {
        this.endUnixTimestamp = endUnixTimestamp;
    }

    public Boolean getIsOneTime() {
        return isOneTime;
    }

    public void setIsOneTime(Boolean isOneTime) {
        this.isOneTime = isOneTime;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Integer getStartHour() {
        return startHour;
    }

    public void setStartHour(Integer startHour) {
        this.startHour = startHour;
    }

    public Integer getStartMinutes() {
        return startMinutes;
    }

    public void setStartMinutes(Integer startMinutes) {
        this.startMinutes = startMinutes;
    }

    public Integer getStartUnixTimestamp() {
        return startUnixTimestamp;
    }

    public void setStartUnixTimestamp(Integer startUnixTimestamp) {
        this.startUnixTimestamp = startUnixTimestamp;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(Integer weekdays) {
        this.weekdays = weekdays;
    }
}
