/*
 * Gson-mapped time range for a single-day invite, wrapped by EventOneDayUpdateJson under "times".
 * It holds start and end values and a whole-day flag, with plain getters and setters.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CreateInviteOneDayTimeJson implements Serializable {

    @SerializedName("end_time")
    private Long endTime;

    @SerializedName("start_time")
    private Long startTime;

    /**
     * Primitive, so it defaults to false and is written even when never set, unlike the nullable
     * Long times.
     */
    @SerializedName("whole_day")
    private boolean wholeDay;

    public Long getEndTime() {
        return endTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public boolean getWholeDay() {
        return wholeDay;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setWholeDay(boolean wholeDay) {
        this.wholeDay = wholeDay;
    }
}
