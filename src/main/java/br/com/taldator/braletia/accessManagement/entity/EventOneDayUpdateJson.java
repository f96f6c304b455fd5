/*
 * Gson wrapper that nests a CreateInviteOneDayTimeJson under "times", so the body carries
 * end_time, start_time and whole_day inside that one object.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class EventOneDayUpdateJson implements Serializable {

    @SerializedName("times")
    private CreateInviteOneDayTimeJson timeJson;

    public CreateInviteOneDayTimeJson getTimeJson() {
        return timeJson;
    }

    public void setTimeJson(CreateInviteOneDayTimeJson timeJson) {
        this.timeJson = timeJson;
    }
}
