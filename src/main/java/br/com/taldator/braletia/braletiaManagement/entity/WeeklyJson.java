/*
 * Wraps a list of WeeDayInfoJson entries under the JSON key "weeDayInfoJsons".
 */
package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class WeeklyJson implements Serializable {

	@SerializedName("weeDayInfoJsons")
	private ArrayList<WeeDayInfoJson> weeDayInfoJsons;

	/**
	 * Starting with an empty list keeps the getter from returning null when Gson builds the object
	 * without that key. setWeeDayInfoJsons can still replace it with null.
	 */
	public WeeklyJson() {
		weeDayInfoJsons = new ArrayList<WeeDayInfoJson>();
	}

	public ArrayList<WeeDayInfoJson> getWeeDayInfoJsons() {
		return weeDayInfoJsons;
	}

	public void setWeeDayInfoJsons(ArrayList<WeeDayInfoJson> weeDayInfoJsons) {
		this.weeDayInfoJsons = weeDayInfoJsons;
	}

}
