package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import z7.b_2;

/**
 * The accessors for isEntireDay are named getEntireDay and setEntireDay.
 */
public class WeeklyInviteDateJson implements Serializable {
    @b_2("endValidity")
    private Date endValidity;

    /**
     * This is a wrapper Boolean, so it can be null as well as true or false.
     */
    @b_2("isEntireDay")
    private Boolean isEntireDay;

    /**
     * Unlike the other fields, this list carries no b_2 annotation.
     */
    private ArrayList<SelectedWeekDayJson> selectedWeekDayJsons;

    @b_2("startValidity")
    private Date startValidity;

    public Date getEndValidity() {
        return endValidity;
    }

    public Boolean getEntireDay() {
        return isEntireDay;
    }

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
