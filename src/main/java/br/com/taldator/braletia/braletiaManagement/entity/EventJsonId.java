package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Body of user/get_invite_events_from_event: the id of the event whose invites are asked for.
 */
public class EventJsonId implements Serializable {

	@SerializedName("event_id")
	private long eventId;

	public long getEventId() {
		return eventId;
	}

	public void setEventId(long eventId) {
		this.eventId = eventId;
	}

}
