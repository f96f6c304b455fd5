/*
 * Gson-mapped response pairing a list of InviteEventJson under "invite_events" with two string
 * lists under "black_list" and "ignored". Each list is null when its key is absent. Static
 * constants expose two of these key names to other code.
 */
package br.com.taldator.braletia.braletiaManagement.entity;

import br.com.taldator.braletia.eventManagement.entity.InviteEventJson;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CreateInvitesEventListResponseJson implements Serializable {

	public static String IGNORED_INVITE_JSON_FIELD = "ignored";
	public static String INVITE_EVENTS_JSON_FIELD = "invite_events";

	@SerializedName("black_list")
	private ArrayList<String> blackList;

	@SerializedName("ignored")
	private ArrayList<String> ignoredInvites;

	@SerializedName("invite_events")
	private ArrayList<InviteEventJson> invitesEvents;

	public ArrayList<String> getBlackList() {
		return blackList;
	}

	public ArrayList<String> getIgnoredInvites() {
		return ignoredInvites;
	}

	public ArrayList<InviteEventJson> getInvitesEvents() {
		return invitesEvents;
	}

	public void setBlackList(ArrayList<String> blackList) {
		this.blackList = blackList;
	}

	public void setIgnoredInvites(ArrayList<String> ignoredInvites) {
		this.ignoredInvites = ignoredInvites;
	}

	public void setInvitesEvents(ArrayList<InviteEventJson> invitesEvents) {
		this.invitesEvents = invitesEvents;
	}

}
