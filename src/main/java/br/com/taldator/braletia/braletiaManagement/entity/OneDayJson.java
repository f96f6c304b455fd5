/*
 * Holds a single date as a long, optional start and end times and a whole-day flag. Equality and
 * hashing compare all four fields, treating two null times as equal.
 */
package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OneDayJson implements Serializable {

	@SerializedName("date")
	private long date;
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

		OneDayJson oneDayJson = (OneDayJson) o;

		// The primitive date and whole-day flag are compared with != directly. The boxed times
		// below need equals() so that values are compared, not references.
		if (date != oneDayJson.date) return false;
		if (isWholeDay != oneDayJson.isWholeDay) return false;
		if (startTime != null ? !startTime.equals(oneDayJson.startTime) : oneDayJson.startTime != null) return false;
		return endTime != null ? endTime.equals(oneDayJson.endTime) : oneDayJson.endTime == null;

	}

	public long getDate() {
		return date;
	}

	public Long getEndTime() {
		return endTime;
	}

	public Long getStartTime() {
		return startTime;
	}

	@Override
	public int hashCode() {
		// The date's high and low 32-bit halves are XOR-ed into the seed, then each boxed time
		// adds its hash or 0 for null. Each step multiplies the previous result by 31, so field
		// order affects the result.
		int result = (int) (date ^ (date >>> 32));
		result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
		result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
		result = 31 * result + (isWholeDay ? 1 : 0);
		return result;
	}

	public boolean isWholeDay() {
		return isWholeDay;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public void setWholeDay(boolean isWholeDay) {
		this.isWholeDay = isWholeDay;
	}

}
