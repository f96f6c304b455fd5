/*
 * Invite creation body whose "times" object is a CreateInviteOneDayTimeJson. Every other field
 * comes from CreateInviteJson.
 */
package br.com.taldator.braletia.accessManagement.entity;

import com.google.gson.annotations.SerializedName;

public class CreateInviteOneDayJson extends CreateInviteJson {

    /**
     * Same JSON key as the long-date body, so the subclass chosen decides the shape written under
     * "times".
     */
    @SerializedName("times")
    private CreateInviteOneDayTimeJson timeJson;

    public CreateInviteOneDayTimeJson getTimeJson() {
        return timeJson;
    }

    public void setTimeJson(CreateInviteOneDayTimeJson timeJson) {
        this.timeJson = timeJson;
    }

}
