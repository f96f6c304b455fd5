/*
 * Invite creation body whose "times" object is a CreateInviteLongDateTimeJson, holding a start and
 * end datetime, a whole-day flag and weekdays. Every other field comes from CreateInviteJson.
 */
package br.com.taldator.braletia.accessManagement.entity;

import com.google.gson.annotations.SerializedName;

public class CreateInviteLongDateJson extends CreateInviteJson {

    /**
     * Uses the same "times" key as the one-day body but with a different object type.
     */
    @SerializedName("times")
    private CreateInviteLongDateTimeJson timeJson;

    public CreateInviteLongDateTimeJson getTimeJson() {
        return timeJson;
    }

    public void setTimeJson(CreateInviteLongDateTimeJson timeJson) {
        this.timeJson = timeJson;
    }

}
