/*
 * Holds one string under the JSON key "mkey", with accessors named getmKey and setmKey.
 */
package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class UpdateMobileMKEYJson implements Serializable {

	@SerializedName("mkey")
	private String mKey;

	public String getmKey() {
		return mKey;
	}

	public void setmKey(String mKey) {
		this.mKey = mKey;
	}

}
