package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import z7.b_2;

/**
 * Wraps a single time object under the "times" key. timeJson is null until set.
 */
public class EventLongDateUpdateJson implements Serializable {

    @b_2("times")
    private CreateInviteLongDateTimeJson timeJson;

    public CreateInviteLongDateTimeJson getTimeJson() {
        return timeJson;
    }

    public void setTimeJson(CreateInviteLongDateTimeJson timeJson) {
        this.timeJson = timeJson;
    }
}
