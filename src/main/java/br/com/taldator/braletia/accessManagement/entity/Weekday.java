/*
 * Stores one day's access window as start and end Long values, which Gson maps to start_time and
 * end_time. The String constructor converts its inputs with CommonUtils.parseDurationMillis and
 * lets any ParseException propagate.
 */
package br.com.taldator.braletia.accessManagement.entity;

import app.core.CommonUtils;

import java.io.Serializable;
import java.text.ParseException;

import com.google.gson.annotations.SerializedName;

public class Weekday implements Serializable {

    @SerializedName("start_time")
    private Long startTime;

    @SerializedName("end_time")
    private Long endTime;

    /**
     * Both fields stay null until they are set.
     */
    public Weekday() {
    }
    public Long getEndTime() {
        return endTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    /**
     * Both strings are parsed before either field is assigned. If either parse fails, the
     * constructor throws and no object results.
     */
    public Weekday(String startTime, String endTime) throws ParseException {
        long inputTime = CommonUtils.parseDurationMillis(startTime);
        long outputTime = CommonUtils.parseDurationMillis(endTime);

        this.startTime = inputTime;
        this.endTime = outputTime;
    }

    public Weekday(Long startTime, Long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
