package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET /mobiles/event: the events (invites) the user created.
 */
public class EventsJson implements Serializable {

    @SerializedName("events")
    private List<EventJson> events;

    public List<EventJson> getEvents() {
        return events;
    }

    public void setEvents(List<EventJson> events) {
        this.events = events;
    }
}
