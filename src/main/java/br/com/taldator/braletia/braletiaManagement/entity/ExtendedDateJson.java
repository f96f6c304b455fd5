/*
 * Holds a start and an end datetime as longs plus a whole-day flag. Equality and hashing use all
 * three values.
 */
package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ExtendedDateJson implements Serializable {

	@SerializedName("start_datetime")
	private long startDatetime;
	@SerializedName("end_datetime")
	private long endDatetime;
	@SerializedName("whole_day")
	private boolean isWholeDay;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ExtendedDateJson that = (ExtendedDateJson) o;

		if (startDatetime != that.startDatetime) return false;
		if (endDatetime != that.endDatetime) return false;
		return isWholeDay == that.isWholeDay;

	}

	public long getEndDatetime() {
		return endDatetime;
	}

	public long getStartDatetime() {
		return startDatetime;
	}

	@Override
	public int hashCode() {
		// Folds each 64-bit long into 32 bits by XOR-ing its high and low halves, as Long.hashCode
		// does. Example: a start of 2^32 + 1 has high half 1 and low half 1, so it contributes 0.
		int result = (int) (startDatetime ^ (startDatetime >>> 32));
		result = 31 * result + (int) (endDatetime ^ (endDatetime >>> 32));
		result = 31 * result + (isWholeDay ? 1 : 0);
		return result;
	}

	public boolean isWholeDay() {
		return isWholeDay;
	}

	public void setEndDatetime(long endDatetime) {
		this.endDatetime = endDatetime;
	}

	public void setStartDatetime(long startDatetime) {
		this.startDatetime = startDatetime;
	}

	public void setWholeDay(boolean isWholeDay) {
		this.isWholeDay = isWholeDay;
	}

}
