/*
 * Gson-mapped request body that gathers invite settings: ids for invite, place, areas group and
 * label, type codes, notification and password flags, an observation text, a list of emails and a
 * free-form "times" value. Every member is a plain accessor, so any checking of these values
 * happens in the code that builds or reads the object.
 */
package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CreateInviteJson implements Serializable {

	/**
	 * Primitive long, int and boolean fields read as 0 or false when their key is missing from the
	 * parsed JSON, so a zero here cannot be told apart from an absent key.
	 */
	@SerializedName("areas_group_id")
	private long areasGroupId;
	@SerializedName("card")
	private boolean card;
	/**
	 * The accessors keep this underscore spelling, getDate_type and setDate_type, unlike the
	 * camel-case names of the other members.
	 */
	@SerializedName("date_type")
	private int date_type;
	/**
	 * Holds a list even though the key "email" is singular, and stays null if the key is missing.
	 */
	@SerializedName("email")
	private ArrayList<String> email;
	@SerializedName("invite_id")
	private long inviteId;
	@SerializedName("invite_label_id")
	private int inviteLabelId;
	@SerializedName("invite_type")
	private int inviteType;
	/**
	 * The Java field names differ from the JSON keys, and the accessors drop the "is" prefix on
	 * the setter side (setToSendNotification, setToSendPassword).
	 */
	@SerializedName("send_notification")
	private boolean isToSendNotification;

	@SerializedName("send_password")
	private boolean isToSendPassword;

	@SerializedName("observation")
	private String observation;
	@SerializedName("place_id")
	private long placeId;
	/**
	 * Declared as Object, so Gson fills it with its own generic maps, lists, numbers or strings,
	 * depending on the JSON shape, and readers must check the runtime type before casting.
	 */
	@SerializedName("times")
	private Object times;

	public long getAreasGroupId() {
		return areasGroupId;
	}

	public int getDate_type() {
		return date_type;
	}

	public ArrayList<String> getEmail() {
		return email;
	}

	public long getInviteId() {
		return inviteId;
	}

	public int getInviteLabelId() {
		return inviteLabelId;
	}

	public int getInviteType() {
		return inviteType;
	}

	public String getObservation() {
		return observation;
	}

	public long getPlaceId() {
		return placeId;
	}

	public Object getTimes() {
		return times;
	}

	public boolean isCard() {
		return card;
	}

	public boolean isToSendNotification() {
		return isToSendNotification;
	}

	public boolean isToSendPassword() {
		return isToSendPassword;
	}

	public void setAreasGroupId(long areasGroupId) {
		this.areasGroupId = areasGroupId;
	}

	public void setCard(boolean card) {
		this.card = card;
	}

	public void setDate_type(int date_type) {
		this.date_type = date_type;
	}

	public void setEmail(ArrayList<String> email) {
		this.email = email;
	}

	public void setInviteId(long inviteId) {
		this.inviteId = inviteId;
	}

	public void setInviteLabelId(int inviteLabelId) {
		this.inviteLabelId = inviteLabelId;
	}

	public void setInviteType(int inviteType) {
		this.inviteType = inviteType;
	}

	public void setObservation(String observation) {
		this.observation = observation;
	}

	public void setPlaceId(long placeId) {
		this.placeId = placeId;
	}

	public void setTimes(Object times) {
		this.times = times;
	}

	public void setToSendNotification(boolean isToSendNotification) {
		this.isToSendNotification = isToSendNotification;
	}

	public void setToSendPassword(boolean isToSendPassword) {
		this.isToSendPassword = isToSendPassword;
	}

}
