package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The "status" answer of the server's plain calls. Callers check JSON_FIELD_STATUS on the body
 * before parsing it into this class.
 */
public class StatusResponseJson implements Serializable {

	public static final String JSON_FIELD_STATUS = "status";

	@SerializedName("status")
	private int status;

	public int getStatus() {
		return status;
	}

}
