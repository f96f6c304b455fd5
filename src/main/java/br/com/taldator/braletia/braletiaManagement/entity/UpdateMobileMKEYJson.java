package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;

import z7.b_2;

public class UpdateMobileMKEYJson implements Serializable {

	@b_2("mkey")
	private String mKey;

	/**
	 * The accessor names keep the field's lower-case m: getmKey and setmKey.
	 */
	public String getmKey() {
		return mKey;
	}

	public void setmKey(String mKey) {
		this.mKey = mKey;
	}

}
