/*
 * Gson-mapped, Serializable holder for a monthly invite's schedule: two flags plus the list of
 * SelectedDateJson entries they apply to.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class MonthlyInviteDateJson implements Serializable {

    /**
     * Boxed Boolean fields stay null when their key is absent, and auto-unboxing such a null
     * throws NullPointerException.
     */
    @SerializedName("isDayOfMonth")
    private Boolean isDayOfMonth;//see if is Day of Month or day of week
    @SerializedName("isEntireDay")
    private Boolean isEntireDay;//is the entire Day or we should collect the hour
    /**
     * Declared as ArrayList, so the getter and setter exchange that concrete type; it is null when
     * the key is missing.
     */
    @SerializedName("selectedDateJsons")
    private ArrayList<SelectedDateJson> selectedDateJsons;

    public Boolean getDayOfMonth() {
        return isDayOfMonth;
    }

    public Boolean getEntireDay() {
        return isEntireDay;
    }

    public ArrayList<SelectedDateJson> getSelectedDateJsons() {
        return selectedDateJsons;
    }

    public void setDayOfMonth(Boolean dayOfMonth) {
        isDayOfMonth = dayOfMonth;
    }

    public void setEntireDay(Boolean entireDay) {
        isEntireDay = entireDay;
    }

    public void setSelectedDateJsons(ArrayList<SelectedDateJson> selectedDateJsons) {
        this.selectedDateJsons = selectedDateJsons;
    }
}
