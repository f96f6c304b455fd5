/*
 * Gson-mapped response carrying a single InviteJson, a list of InviteJson, and two string lists
 * under "black_list" and "pending_invites". Any of the four may be null when its key is absent.
 * Static key constants let other code refer to three of the JSON names without repeating the
 * literals.
 */
package br.com.taldator.braletia.braletiaManagement.entity;

import br.com.taldator.braletia.accessManagement.entity.InviteJson;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CreateInviteListResponseJson implements Serializable {

	public static String INVITES_JSON_FIELD = "invites";
	public static String INVITE_JSON_FIELD = "invite";
	public static String PENDING_INVITES_JSON_FIELD = "pending_invites";

	@SerializedName("black_list")
	private ArrayList<String> blackList;

	@SerializedName("invite")
	private InviteJson invite;

	@SerializedName("invites")
	private ArrayList<InviteJson> invites;

	@SerializedName("pending_invites")
	private ArrayList<String> pendingInvites;

	public ArrayList<String> getBlackList() {
		return blackList;
	}

	public InviteJson getInvite() {
		return invite;
	}

	public ArrayList<InviteJson> getInvites() {
		return invites;
	}

	public ArrayList<String> getPendingInvites() {
		return pendingInvites;
	}

	public void setBlackList(ArrayList<String> blackList) {
		this.blackList = blackList;
	}

	public void setInvite(InviteJson invite) {
		this.invite = invite;
	}

	public void setInvites(ArrayList<InviteJson> invites) {
		this.invites = invites;
	}

	public void setPendingInvites(ArrayList<String> pendingInvites) {
		this.pendingInvites = pendingInvites;
	}

}
