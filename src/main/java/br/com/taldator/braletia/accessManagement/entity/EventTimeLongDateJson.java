package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import z7.b_2;

/**
 * The date bounds and wholeDay are boxed and may be null, and weekdays is null until set. Unlike
 * in CreateInviteOneDayTimeJson, wholeDay has no false default here.
 */
public class EventTimeLongDateJson implements Serializable {

    @b_2("end_date")
    private Long endDate;

    @b_2("start_date")
    private Long startDate;

    @b_2("weekdays")
    private Weekdays weekdays;

    @b_2("whole_day")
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
