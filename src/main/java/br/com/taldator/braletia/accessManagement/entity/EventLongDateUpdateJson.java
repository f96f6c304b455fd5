/*
 * Gson wrapper that nests a CreateInviteLongDateTimeJson under the "times" key, giving a body
 * shaped {"times": {...}}. The field stays null until set.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class EventLongDateUpdateJson implements Serializable {

    @SerializedName("times")
    private CreateInviteLongDateTimeJson timeJson;

    public CreateInviteLongDateTimeJson getTimeJson() {
        return timeJson;
    }

    public void setTimeJson(CreateInviteLongDateTimeJson timeJson) {
        this.timeJson = timeJson;
    }
}
