package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Body of send_change_password.json: the e-mail the password change is sent to.
 */
public class ForgetPasswordJson implements Serializable {

	@SerializedName("email")
	private String email;

	public void setEmail(String email) {
		this.email = email;
	}

}
