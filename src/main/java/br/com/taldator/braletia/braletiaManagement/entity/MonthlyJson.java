/*
 * Wraps a list of DayOfMonthInfoJson entries under the JSON key "dayOfMonthInfos".
 */
package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class MonthlyJson implements Serializable {

	@SerializedName("dayOfMonthInfos")
	private ArrayList<DayOfMonthInfoJson> dayOfMonthInfos;

	/**
	 * When Gson builds the object through this no-argument constructor and the key is missing, the
	 * list stays empty instead of null. setDayOfMonthInfos can still store null.
	 */
	public MonthlyJson() {
		dayOfMonthInfos = new ArrayList<DayOfMonthInfoJson>();
	}

	public ArrayList<DayOfMonthInfoJson> getDayOfMonthInfos() {
		return dayOfMonthInfos;
	}

	public void setDayOfMonthInfos(ArrayList<DayOfMonthInfoJson> dayOfMonthInfos) {
		this.dayOfMonthInfos = dayOfMonthInfos;
	}

}
