package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Body of user/update_mobile_info: app version and OS, under the same keys as at login.
 */
public class UpdateMobileOSJson implements Serializable {

	@SerializedName("app_version")
	private String appVersion;

	@SerializedName("OS")
	private String osVersion;

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

}
