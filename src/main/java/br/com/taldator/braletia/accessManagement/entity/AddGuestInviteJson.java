package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.List;

import json.JsonField;

/**
 * Guest invite payload. guest_id is a String while guest_ids holds Longs, and any field left unset
 * stays null.
 */
public class AddGuestInviteJson implements Serializable {

    @JsonField("email")
    private String email;

    @JsonField("event_alias")
    private String eventAlias;

    @JsonField("guest_id")
    private String guestId;

    @JsonField("guest_ids")
    private List<Long> guestIds;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEventAlias() {
        return eventAlias;
    }

    public void setEventAlias(String eventAlias) {
        this.eventAlias = eventAlias;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public List<Long> getGuestIds() {
        return guestIds;
    }

    public void setGuestIds(List<Long> guestIds) {
        this.guestIds = guestIds;
    }

}
