/*
 * Holds a weekday number, optional start and end times and a whole-day flag. Equality and hashing
 * use all four fields, and two null times count as equal.
 */
package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class WeeDayInfoJson implements Serializable {

	@SerializedName("weekday")
	private int weekday;
	@SerializedName("start_time")
	private Long startTime;
	@SerializedName("end_time")
	private Long endTime;
	@SerializedName("whole_day")
	private boolean isWholeDay;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		WeeDayInfoJson that = (WeeDayInfoJson) o;

		if (weekday != that.weekday) return false;
		if (isWholeDay != that.isWholeDay) return false;
		if (startTime != null ? !startTime.equals(that.startTime) : that.startTime != null) return false;
		return endTime != null ? endTime.equals(that.endTime) : that.endTime == null;

	}

	public Long getEndTime() {
		return endTime;
	}

	public Long getStartTime() {
		return startTime;
	}

	public int getWeekday() {
		return weekday;
	}

	@Override
	public int hashCode() {
		// The int weekday seeds the hash directly, then each field multiplies the running result
		// by 31. Example: weekday 3, both times null and wholeDay true give 3, 93, 2883, then
		// 89374.
		int result = weekday;
		result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
		result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
		result = 31 * result + (isWholeDay ? 1 : 0);
		return result;
	}

	public boolean isWholeDay() {
		return isWholeDay;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public void setWeekday(int weekday) {
		this.weekday = weekday;
	}

	public void setWholeDay(boolean isWholeDay) {
		this.isWholeDay = isWholeDay;
	}

}
