package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Body of user/update_mobile_id: the device id, under the same key as at login.
 */
public class UpdateIMEJson implements Serializable {

	@SerializedName("IMEI")
	private String imei;

	public void setImei(String imei) {
		this.imei = imei;
	}

}
