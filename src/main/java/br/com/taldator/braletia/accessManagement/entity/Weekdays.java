/*
 * Groups up to seven optional day windows, which Gson keys by the lowercase English day name. A
 * null field means that day has no window. fillWeekdays in CreateInviteParametersVo builds one of
 * these by setting only the days the user selected. With default Gson settings, null fields are
 * left out of the serialized JSON.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Weekdays implements Serializable {
    /**
     * The fields are declared alphabetically. Declaration order has no effect on the JSON keys,
     * which come only from each SerializedName.
     */
    @SerializedName("friday")
    private Weekday friday;
    @SerializedName("monday")
    private Weekday monday;
    @SerializedName("saturday")
    private Weekday saturday;
    @SerializedName("sunday")
    private Weekday sunday;
    @SerializedName("thursday")
    private Weekday thursday;
    @SerializedName("tuesday")
    private Weekday tuesday;
    @SerializedName("wednesday")
    private Weekday wednesday;

    public Weekday getFriday() {
        return friday;
    }

    public Weekday getMonday() {
        return monday;
    }

    public Weekday getSaturday() {
        return saturday;
    }

    public Weekday getSunday() {
        return sunday;
    }

    public Weekday getThursday() {
        return thursday;
    }

    public Weekday getTuesday() {
        return tuesday;
    }

    public Weekday getWednesday() {
        return wednesday;
    }

    /**
     * Each setter replaces that day's window. Passing null removes the day from the schedule.
     */
    public void setFriday(Weekday friday) {
        this.friday = friday;
    }

    public void setMonday(Weekday monday) {
        this.monday = monday;
    }

    public void setSaturday(Weekday saturday) {
        this.saturday = saturday;
    }

    public void setSunday(Weekday sunday) {
        this.sunday = sunday;
    }

    public void setThursday(Weekday thursday) {
        this.thursday = thursday;
    }

    public void setTuesday(Weekday tuesday) {
        this.tuesday = tuesday;
    }

    public void setWednesday(Weekday wednesday) {
        this.wednesday = wednesday;
    }
}
