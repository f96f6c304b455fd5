/*
 * Holds client details (app version, IMEI, a mobile flag, model and OS) for Gson to serialize. The
 * keys "IMEI" and "OS" are uppercase, matching the field names.
 */
package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LoginObject implements Serializable {

	@SerializedName("app_version")
	private String appVersion;

	@SerializedName("IMEI")
	private String IMEI;

	@SerializedName("mobile")
	private boolean mobile;

	@SerializedName("model")
	private String model;

	@SerializedName("OS")
	private String OS;

	public String getAppVersion() {
		return appVersion;
	}

	public String getIMEI() {
		return IMEI;
	}

	/**
	 * The boolean getter is named getMobile rather than isMobile, so tools that expect the isX
	 * naming for booleans will not find it.
	 */
	public boolean getMobile() {
		return mobile;
	}

	public String getModel() {
		return model;
	}

	public String getOS() {
		return OS;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	/**
	 * The parameter spelling iMEI differs from the field IMEI, so plain assignment reaches the
	 * field without "this."; the same holds for oS in setOS.
	 */
	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}

	public void setMobile(boolean mobile) {
		this.mobile = mobile;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setOS(String oS) {
		OS = oS;
	}
}
