package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import z7.b_2;

/**
 * Same shape as CreateInviteOneDayTimeJson, but with datetime keys and a boxed wholeDay that reads
 * null, not false, when unset.
 */
public class EventTimeOneDayJson implements Serializable {

    @b_2("end_datetime")
    private Long endDatetime;

    @b_2("start_datetime")
    private Long startDatetime;

    @b_2("whole_day")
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
