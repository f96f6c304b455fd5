/*
 * Holds one boxed invite id under the JSON key "invite_id". It stays null, not 0, when the key is
 * absent.
 */
package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DeleteInviteJson implements Serializable {

	@SerializedName("invite_id")
	private Long inviteId;

	public Long getInviteId() {
		return inviteId;
	}

	public void setInviteId(Long inviteId) {
		this.inviteId = inviteId;
	}

}
