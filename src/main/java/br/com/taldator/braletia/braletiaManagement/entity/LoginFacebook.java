package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Body of login_facebook.json: the Facebook access token plus the device details of LoginObject.
 */
public class LoginFacebook extends LoginObject implements Serializable {

	@SerializedName("facebook_token")
	private String facebookToken;

	public void setFacebookToken(String facebookToken) {
		this.facebookToken = facebookToken;
	}

}
