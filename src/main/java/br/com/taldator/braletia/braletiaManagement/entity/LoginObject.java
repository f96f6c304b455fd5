package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;

import z7.b_2;

/**
 * Holds device and app details. The boolean is read through getMobile(), not isMobile().
 */
public class LoginObject implements Serializable {

	@b_2("app_version")
	private String appVersion;

	@b_2("IMEI")
	private String IMEI;

	@b_2("mobile")
	private boolean mobile;

	@b_2("model")
	private String model;

	@b_2("OS")
	private String OS;

	public String getAppVersion() {
		return appVersion;
	}

	public String getIMEI() {
		return IMEI;
	}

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
	 * The parameter differs from the field only by case, so this plain assignment still reaches
	 * the field.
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
