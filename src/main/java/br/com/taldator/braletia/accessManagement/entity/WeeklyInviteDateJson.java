/*
 * Carries a weekly invite's validity range, an entire-day flag and the list of selected week days,
 * for mapping to and from JSON through Gson field names.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class WeeklyInviteDateJson implements Serializable {
    /**
     * Gson's configured date handling decides what date text is accepted here and how it is
     * written.
     */
    @SerializedName("endValidity")
    private Date endValidity;

    /**
     * The accessors are named getEntireDay and setEntireDay, but Gson reads the field and not the
     * accessors, so the key stays isEntireDay.
     */
    @SerializedName("isEntireDay")
    private Boolean isEntireDay;

    /**
     * Unlike the other fields, this list carries no SerializedName annotation.
     */
    private ArrayList<SelectedWeekDayJson> selectedWeekDayJsons;

    @SerializedName("startValidity")
    private Date startValidity;

    public Date getEndValidity() {
        return endValidity;
    }

    public Boolean getEntireDay() {
        return isEntireDay;
    }

    /**
     * Returns the stored list itself, so changes made by the caller are visible inside this
     * object.
     */
    public ArrayList<SelectedWeekDayJson> getSelectedWeekDayJsons() {
        return selectedWeekDayJsons;
    }

    public Date getStartValidity() {
        return startValidity;
    }

    public void setEndValidity(Date endValidity) {
        this.endValidity = endValidity;
    }

    public void setEntireDay(Boolean entireDay) {
        isEntireDay = entireDay;
    }

    public void setSelectedWeekDayJsons(ArrayList<SelectedWeekDayJson> selectedWeekDayJsons) {
        this.selectedWeekDayJsons = selectedWeekDayJsons;
    }

    public void setStartValidity(Date startValidity) {
        this.startValidity = startValidity;
    }
}
