/*
 * Holds an extended-period invite range as start and end Date values, an entire-day flag and a
 * TimePeriodJson. Its JSON keys are camelCase, unlike the snake_case keys of the other entities
 * here.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class ExtendedPeriodInviteDateJson implements Serializable {

    @SerializedName("endDate")
    private Date endDate;

    @SerializedName("isEntireDay")
    private Boolean isEntireDay;

    @SerializedName("initDate")
    private Date initDate;

    @SerializedName("timePeriodJson")
    private TimePeriodJson timePeriodJson;

    /**
     * Creates the TimePeriodJson up front, so a fresh instance returns it from getTimePeriodJson
     * until setTimePeriodJson replaces it. The Date fields and the flag start null.
     */
    public ExtendedPeriodInviteDateJson() {
        this.timePeriodJson = new TimePeriodJson();
    }

    public Date getEndDate() {
        return endDate;
    }

    public Boolean getEntireDay() {
        return isEntireDay;
    }

    public Date getInitDate() {
        return initDate;
    }

    public TimePeriodJson getTimePeriodJson() {
        return timePeriodJson;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setEntireDay(Boolean entireDay) {
        isEntireDay = entireDay;
    }

    public void setInitDate(Date initDate) {
        this.initDate = initDate;
    }

    public void setTimePeriodJson(TimePeriodJson timePeriodJson) {
        this.timePeriodJson = timePeriodJson;
    }
}
