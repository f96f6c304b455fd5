package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;

import z7.b_2;

/**
 * Holds a list of emails and one event id. emails stays null until set, and eventId reads 0 until
 * then.
 */
public class AddUserToEventJson implements Serializable {

	@b_2("emails")
	private ArrayList<String> emails;

	@b_2("event_id")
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
