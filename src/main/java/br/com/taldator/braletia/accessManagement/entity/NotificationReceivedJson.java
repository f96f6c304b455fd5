/*
 * Gson-mapped notification payload: a title and content plus a numeric type, with optional nested
 * invite, place and event objects and the related names. Only accessors are defined; no method
 * here reads type to decide which nested object is filled.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import br.com.taldator.braletia.eventManagement.entity.EventJson;

import com.google.gson.annotations.SerializedName;

public class NotificationReceivedJson implements Serializable{

    @SerializedName("name")
    private String name;

    @SerializedName("invite_event_name")
    private String inviteEventName;

    /**
     * A primitive int, so it reads as 0 when the key is missing rather than null.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    /**
     * Nested objects are null whenever their keys are absent from the JSON, so callers must check
     * them before use.
     */
    @SerializedName("invite")
    private InviteJson invite;

    @SerializedName("place")
    private PlaceJson placeJson;

    @SerializedName("event")
    private EventJson event;

    public String getContent() {
        return content;
    }

    public EventJson getEvent() {
        return event;
    }

    public InviteJson getInvite() {
        return invite;
    }

    public String getInviteEventName() {
        return inviteEventName;
    }

    public String getName() {
        return name;
    }

    public PlaceJson getPlaceJson() {
        return placeJson;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEvent(EventJson event) {
        this.event = event;
    }

    public void setInvite(InviteJson invite) {
        this.invite = invite;
    }

    public void setInviteEventName(String inviteEventName) {
        this.inviteEventName = inviteEventName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceJson(PlaceJson placeJson) {
        this.placeJson = placeJson;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
