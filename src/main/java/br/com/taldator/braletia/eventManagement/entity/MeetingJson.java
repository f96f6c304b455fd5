package br.com.taldator.braletia.eventManagement.entity;

import java.io.Serializable;

import z7.b_2;

/**
 * This class does not override equals or hashCode, so two instances are equal only when they are
 * the same object.
 */
public class MeetingJson implements Serializable {

    @b_2("doorName")
    private String doorName;

    @b_2("validityInfo")
    private String validityInfo;

    public String getDoorName() {
        return doorName;
    }

    public String getValidityInfo() {
        return validityInfo;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }

    public void setValidityInfo(String validityInfo) {
        this.validityInfo = validityInfo;
    }
}
