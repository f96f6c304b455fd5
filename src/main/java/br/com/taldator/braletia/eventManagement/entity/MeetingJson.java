/*
 * Pairs a door name with a validity text, read by Gson from the camelCase keys doorName and
 * validityInfo, unlike the snake_case keys of the event classes.
 */
package br.com.taldator.braletia.eventManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class MeetingJson implements Serializable {

    @SerializedName("doorName")
    private String doorName;

    @SerializedName("validityInfo")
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
