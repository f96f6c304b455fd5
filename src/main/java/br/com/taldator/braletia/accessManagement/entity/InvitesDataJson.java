/*
 * Gson-mapped wrapper holding a list of InviteDataJson under the key kept in
 * INVITE_EVENT_DATA_JSON_FIELD. The constant is public so other code can refer to the same key.
 * The list stays null when the key is absent.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class InvitesDataJson implements Serializable {

    public final static String INVITE_EVENT_DATA_JSON_FIELD = "invite_event_data";

    @SerializedName(INVITE_EVENT_DATA_JSON_FIELD)
    private List<InviteDataJson> invites;

    public List<InviteDataJson> getInvites() {
        return invites;
    }

    public void setInvites(List<InviteDataJson> invites) {
        this.invites = invites;
    }
}
