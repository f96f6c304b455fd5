package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;

import z7.b_2;

public class DeleteInviteJson implements Serializable {

	/**
	 * Boxed, so inviteId stays null rather than 0 until it is set.
	 */
	@b_2("invite_id")
	private Long inviteId;

	public Long getInviteId() {
		return inviteId;
	}

	public void setInviteId(Long inviteId) {
		this.inviteId = inviteId;
	}

}
