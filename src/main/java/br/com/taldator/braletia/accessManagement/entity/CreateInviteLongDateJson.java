package br.com.taldator.braletia.accessManagement.entity;

import json.JsonField;

/**
 * Invite payload whose "times" object carries a start, an end and weekdays.
 */
public class CreateInviteLongDateJson extends CreateInviteJson {

    @JsonField("times")
    private CreateInviteLongDateTimeJson timeJson;

    public CreateInviteLongDateTimeJson getTimeJson() {
        return timeJson;
    }

    public void setTimeJson(CreateInviteLongDateTimeJson timeJson) {
        this.timeJson = timeJson;
    }

}
