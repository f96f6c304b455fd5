/*
 * Gson-mapped single-day time window read from the end_datetime and start_datetime keys, plus a
 * whole-day flag. All three fields are boxed and null when absent.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class EventTimeOneDayJson implements Serializable {

    @SerializedName("end_datetime")
    private Long endDatetime;

    @SerializedName("start_datetime")
    private Long startDatetime;

    /**
     * Unlike the primitive wholeDay in CreateInviteOneDayTimeJson, this one can be null, so
     * unboxing getWholeDay() in a condition throws NullPointerException when the key was missing.
     */
    @SerializedName("whole_day")
    private Boolean wholeDay;

    public Long getEndDatetime() {
        return endDatetime;
    }

    public Long getStartDatetime() {
        return startDatetime;
    }

    public Boolean getWholeDay() {
        return wholeDay;
    }

    public void setEndDatetime(Long endDatetime) {
        this.endDatetime = endDatetime;
    }

    public void setStartDatetime(Long startDatetime) {
        this.startDatetime = startDatetime;
    }

    public void setWholeDay(Boolean wholeDay) {
        this.wholeDay = wholeDay;
    }

}
