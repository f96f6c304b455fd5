/*
 * Holds an authorization's time window, nested as the time field of AuthorizationJsonObject. It
 * gives the start and end as hours and minutes and as Unix timestamps, plus a list of weekdays.
 * All fields are boxed and null when their key is missing, so callers check them before unboxing.
 */
package br.com.taldator.braletia_android_sdk.jsonLibrary;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON Mapped Object representation for the TimeConfigJsonObject from the server
 */
public class TimeConfigJsonObject implements Serializable {
    @SerializedName("end_hour")
    private Integer endHour;
    @SerializedName("end_minutes")
    private Integer endMinutes;
    /**
     * Integer Unix timestamps, so a value above 2147483647 fails to parse instead of wrapping.
     */
    @SerializedName("end_unix_timestamp")
    private Integer endUnixTimestamp;
    @SerializedName("start_hour")
    private Integer startHour;
    @SerializedName("start_minutes")
    private Integer startMinutes;
    @SerializedName("start_unix_timestamp")
    private Integer startUnixTimestamp;
    /**
     * Strings in a list, unlike the single Integer weekdays of SmartlockCredentialJson; the list
     * is null, not empty, when the key is missing.
     */
    @SerializedName("weekdays")
    private ArrayList<String> weekdays;

    /**
     * Default constructor for the TimeConfigJsonObject
     */
    public TimeConfigJsonObject() {
        super();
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

    public ArrayList<String> getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(ArrayList<String> weekdays) {
        this.weekdays = weekdays;
    }
}
