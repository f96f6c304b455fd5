/*
 * Models one invitation tied to an event through eventId, with Gson mapping the annotated fields
 * from keys such as event_id, photo_url and is_pending, while placeName has no annotation and
 * matches its own field name under Gson's default naming. Accessors read or write a single field,
 * and equals and hashCode agree on all eight instance fields.
 */
package br.com.taldator.braletia.eventManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class InviteEventJson implements Serializable{

    public static String INVITE_EVENTS_JSON_FIELD = "invite_events";

    public static String PEDING_INVITE_JSON_FIELD = "pending_invites";

    @SerializedName("id")
    private long id;

    @SerializedName("event_id")
    private long eventId;

    @SerializedName("name")
    private String name;

    @SerializedName("photo_url")
    private String photoUrl;

    @SerializedName("email")
    private String email;

    @SerializedName("responsible_email")
    private String responsibleEmail;

    /**
     * Gson binds to the field, not to the accessors, so is_pending lands here even though the
     * getter is isPending() and the setter setPending(); a missing key leaves it false.
     */
    @SerializedName("is_pending")
    private boolean isPending;

    private String placeName;

    public String getEmail() {
        return email;
    }

    public long getEventId() {
        return eventId;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getResponsibleEmail() {
        return responsibleEmail;
    }

    public boolean isPending() {
        return isPending;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Named without the is prefix, so bean tools pair it with isPending() as a property called
     * pending.
     */
    public void setPending(boolean pending) {
        isPending = pending;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setResponsibleEmail(String responsibleEmail) {
        this.responsibleEmail = responsibleEmail;
    }


    
    /**
     * Exact class match first, then the primitives, then null-safe checks of each string, stopping
     * at the first difference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

       InviteEventJson inviteEventJson = (InviteEventJson) o;

        if (id != inviteEventJson.id) return false;
        if (eventId != inviteEventJson.eventId) return false;
        if (isPending != inviteEventJson.isPending) return false;
        if (name != null ? !name.equals(inviteEventJson.name) : inviteEventJson.name != null)
            return false;
        if (photoUrl != null ? !photoUrl.equals(inviteEventJson.photoUrl) : inviteEventJson.photoUrl != null)
            return false;
        if (email != null ? !email.equals(inviteEventJson.email) : inviteEventJson.email != null)
            return false;
        if (responsibleEmail != null ? !responsibleEmail.equals(inviteEventJson.responsibleEmail) : inviteEventJson.responsibleEmail != null)
            return false;
        return placeName != null ? placeName.equals(inviteEventJson.placeName) : inviteEventJson.placeName == null;

    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        // eventId is folded like id, e.g. eventId 7 contributes 7 because its high half is zero;
        // the multiply by 31 keeps id and eventId in separate positions, so swapping them usually
        // changes the hash.
        result = 31 * result + (int) (eventId ^ (eventId >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (photoUrl != null ? photoUrl.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (responsibleEmail != null ? responsibleEmail.hashCode() : 0);
        result = 31 * result + (isPending ? 1 : 0);
        result = 31 * result + (placeName != null ? placeName.hashCode() : 0);
        return result;
    }
}
