/*
 * Gson-mapped, Serializable time window with start and end times, a weekdays string and a
 * whole-day flag. It has accessors only.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AvailableTimeJson implements Serializable {

    /**
     * Boxed types keep a missing JSON value as null, so callers can tell "absent" from 0 or false.
     * Unboxing a null here throws NullPointerException.
     */
    @SerializedName("end_time")
    private Long endTime;

    @SerializedName("start_time")
    private Long startTime;

    @SerializedName("weekdays")
    private String weekdays;

    @SerializedName("whole_day")
    private Boolean wholeDay;

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public Boolean getWholeDay() {
        return wholeDay;
    }

    public void setWholeDay(Boolean wholeDay) {
        this.wholeDay = wholeDay;
    }

}
