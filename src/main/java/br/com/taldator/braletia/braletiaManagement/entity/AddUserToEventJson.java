/*
 * Holds a list of email strings and a numeric event id, which Gson reads and writes under the JSON
 * keys "emails" and "event_id". There is no logic beyond plain getters and setters.
 */
package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class AddUserToEventJson implements Serializable {

	@SerializedName("emails")
	private ArrayList<String> emails;

	@SerializedName("event_id")
	private long eventId;

	public ArrayList<String> getEmails() {
		return emails;
	}

	public long getEventId() {
		return eventId;
	}

	public void setEmails(ArrayList<String> emails) {
		this.emails = emails;
	}

	public void setEventId(long eventId) {
		this.eventId = eventId;
	}

}
