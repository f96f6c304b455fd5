package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Body of login_mobile.json: e-mail and password plus the device details of LoginObject.
 */
public class LoginUser extends LoginObject implements Serializable {

	@SerializedName("email")
	private String email;

	@SerializedName("password")
	private String password;

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
