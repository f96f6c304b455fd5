/*
 * Gson-mapped, Serializable time block for the long-date invite body, holding start and end
 * datetimes, a whole-day flag and a Weekdays value. It has accessors only.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CreateInviteLongDateTimeJson implements Serializable {

    /**
     * The start and end values are boxed, so they stay null when unset.
     */
    @SerializedName("start_datetime")
    private Long startDatetime;

    @SerializedName("end_datetime")
    private Long endDatetime;

    /**
     * Primitive, so it is false unless set and always present in the object.
     */
    @SerializedName("whole_day")
    private boolean wholeDay;

    @SerializedName("weekdays")
    private Weekdays weekdays;

    public Long getStartDatetime() {
        return startDatetime;
    }

    public void setStartDatetime(Long startDatetime) {
        this.startDatetime = startDatetime;
    }

    public Long getEndDatetime() {
        return endDatetime;
    }

    public void setEndDatetime(Long endDatetime) {
        this.endDatetime = endDatetime;
    }

    public boolean isWholeDay() {
        return wholeDay;
    }

    public void setWholeDay(boolean wholeDay) {
        this.wholeDay = wholeDay;
    }

    public Weekdays getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(Weekdays weekdays) {
        this.weekdays = weekdays;
    }
}
