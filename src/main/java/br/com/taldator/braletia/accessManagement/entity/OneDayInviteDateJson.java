/*
 * Gson-mapped schedule for a one-day invite: the date, a boxed whole-day flag that is null when
 * its key is absent, and a time period.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class OneDayInviteDateJson implements Serializable {
    @SerializedName("date")
    private Date date;
    @SerializedName("isEntireDay")
    private Boolean isEntireDay;
    /**
     * Starts as a fresh TimePeriodJson, so it is non-null on a new instance; a setter call or a
     * JSON value for the key replaces it.
     */
    @SerializedName("timePeriodJson")
    private TimePeriodJson timePeriodJson=new TimePeriodJson();

    public Date getDate() {
        return date;
    }

    public Boolean getEntireDay() {
        return isEntireDay;
    }

    public TimePeriodJson getTimePeriodJson() {
        return timePeriodJson;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setEntireDay(Boolean entireDay) {
        isEntireDay = entireDay;
    }

    public void setTimePeriodJson(TimePeriodJson timePeriodJson) {
        this.timePeriodJson = timePeriodJson;
    }
}
