/*
 * Gson-mapped date range with a Weekdays selection and a whole-day flag, the multi-day counterpart
 * of EventTimeOneDayJson.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class EventTimeLongDateJson implements Serializable {

    /**
     * Uses the keys end_date and start_date, unlike the end_time and start_time keys of
     * CreateInviteOneDayTimeJson, so the two classes do not read the same JSON.
     */
    @SerializedName("end_date")
    private Long endDate;

    @SerializedName("start_date")
    private Long startDate;

    @SerializedName("weekdays")
    private Weekdays weekdays;

    /**
     * Boxed, so it has three states: true, false, and null when the key is absent.
     */
    @SerializedName("whole_day")
    private Boolean wholeDay;

    public Long getEndDate() {
        return endDate;
    }

    public Long getStartDate() {
        return startDate;
    }

    public Weekdays getWeekdays() {
        return weekdays;
    }

    public Boolean getWholeDay() {
        return wholeDay;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public void setWeekdays(Weekdays weekdays) {
        this.weekdays = weekdays;
    }

    public void setWholeDay(Boolean wholeDay) {
        this.wholeDay = wholeDay;
    }
}
