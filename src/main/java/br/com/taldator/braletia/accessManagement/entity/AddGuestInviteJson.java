/*
 * Serializable Gson body for adding guests to an event invite, with an email, an event alias, one
 * guest id as text and a list of numeric guest ids. It has no logic beyond its accessors. Unset
 * fields stay null.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AddGuestInviteJson implements Serializable {

    @SerializedName("email")
    private String email;

    @SerializedName("event_alias")
    private String eventAlias;

    /**
     * The single id is a String while guest_ids holds Longs; each is written under its own key.
     */
    @SerializedName("guest_id")
    private String guestId;

    @SerializedName("guest_ids")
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
