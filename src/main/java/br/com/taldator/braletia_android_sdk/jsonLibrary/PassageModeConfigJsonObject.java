/*
 * Mirrors a lock's passage-mode settings from the server, mapped by Gson through the
 * @SerializedName keys. All fields are boxed, so each is null when its key is absent, and a
 * missing flag must not be read as false.
 */
package br.com.taldator.braletia_android_sdk.jsonLibrary;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON Mapped Object representation for the PassageModeConfigJsonObject from the server
 */
public class PassageModeConfigJsonObject implements Serializable {
    /**
     * The accessors are getAllDay and setAllDay; the is_all_day key is what Gson matches.
     */
    @SerializedName("is_all_day")
    private Boolean isAllDay;
    @SerializedName("auto_unlock")
    private Boolean autoUnlock;
    @SerializedName("enable")
    private Boolean enable;
    /**
     * A single Integer, unlike the hour and minute split used in TimeConfigJsonObject; a number
     * above 2147483647 fails to parse.
     */
    @SerializedName("end_date")
    private Integer endDate;
    @SerializedName("start_date")
    private Integer startDate;
    @SerializedName("synced")
    private Boolean synced;
    /**
     * Gson builds an ArrayList of strings from a JSON array; a non-array value under this key
     * fails to parse.
     */
    @SerializedName("weekdays")
    private ArrayList<String> weekdays;

    /**
     * Default constructor for the PassageModeConfigJsonObject
     */
    public PassageModeConfigJsonObject() {
        super();
    }

    public Boolean getAllDay() {
        return isAllDay;
    }

    public void setAllDay(Boolean allDay) {
        isAllDay = allDay;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public Integer getEndDate() {
        return endDate;
    }

    public void setEndDate(Integer endDate) {
        this.endDate = endDate;
    }

    public Integer getStartDate() {
        return startDate;
    }

    public void setStartDate(Integer startDate) {
        this.startDate = startDate;
    }

    public Boolean getSynced() {
        return synced;
    }

    public void setSynced(Boolean synced) {
        this.synced = synced;
    }

    public ArrayList<String> getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(ArrayList<String> weekdays) {
        this.weekdays = weekdays;
    }

    public Boolean getAutoUnlock() {
        return autoUnlock;
    }

    public void setAutoUnlock(Boolean autoUnlock) {
        this.autoUnlock = autoUnlock;
    }
}
