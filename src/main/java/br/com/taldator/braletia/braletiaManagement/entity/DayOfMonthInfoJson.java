/*
 * Describes one day entry with optional day-of-month, weekday and which-weekday numbers, optional
 * start and end times, and a whole-day flag. It also carries a string and a Date form of the date.
 * Equality and hashing cover all eight fields, so two entries match only when every field matches,
 * nulls included.
 */
package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class DayOfMonthInfoJson implements Serializable {

	@SerializedName("day_of_month")
	private Integer dayOfMonth;
	@SerializedName("weekday")
	private Integer weekday;
	@SerializedName("which_weekday")
	private Integer whichWeekday;
	@SerializedName("start_time")
	private Long startTime;
	@SerializedName("end_time")
	private Long endTime;
	@SerializedName("whole_day")
	private boolean wholeDay;

	private String dateInString;
	private Date date;

	/**
	 * Boxed fields are compared with equals() and a null check, not with !=. The != operator would
	 * compare Integer or Long references, and two equal values read separately could then count as
	 * different.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		DayOfMonthInfoJson that = (DayOfMonthInfoJson) o;

		if (wholeDay != that.wholeDay) return false;
		if (dayOfMonth != null ? !dayOfMonth.equals(that.dayOfMonth) : that.dayOfMonth != null) return false;
		if (weekday != null ? !weekday.equals(that.weekday) : that.weekday != null) return false;
		if (whichWeekday != null ? !whichWeekday.equals(that.whichWeekday) : that.whichWeekday != null) return false;
		if (startTime != null ? !startTime.equals(that.startTime) : that.startTime != null) return false;
		if (endTime != null ? !endTime.equals(that.endTime) : that.endTime != null) return false;
		if (dateInString != null ? !dateInString.equals(that.dateInString) : that.dateInString != null) return false;
		// Date.equals compares the millisecond instants, so two separate Date objects for the same
		// moment count as equal.
		return date != null ? date.equals(that.date) : that.date == null;

	}

	public Date getDate() {
		return date;
	}

	public String getDateInString() {
		return dateInString;
	}

	public Integer getDayOfMonth() {
		return dayOfMonth;
	}

	public Long getEndTime() {
		return endTime;
	}

	public Long getStartTime() {
		return startTime;
	}

	public Integer getWeekday() {
		return weekday;
	}

	public Integer getWhichWeekday() {
		return whichWeekday;
	}

	/**
	 * Hashes the same eight fields that equals checks, keeping equal objects at equal hashes, and
	 * a null field adds 0. Example: with dayOfMonth 5, the other boxed fields null and wholeDay
	 * true, the result runs 5, 155, 4805, 148955, 4617605, then 143145756 after the whole-day
	 * step. The next multiplications wrap around in int arithmetic.
	 */
	@Override
	public int hashCode() {
		int result = dayOfMonth != null ? dayOfMonth.hashCode() : 0;
		result = 31 * result + (weekday != null ? weekday.hashCode() : 0);
		result = 31 * result + (whichWeekday != null ? whichWeekday.hashCode() : 0);
		result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
		result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
		result = 31 * result + (wholeDay ? 1 : 0);
		result = 31 * result + (dateInString != null ? dateInString.hashCode() : 0);
		result = 31 * result + (date != null ? date.hashCode() : 0);
		return result;
	}

	public boolean isWholeDay() {
		return wholeDay;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setDateInString(String dateInString) {
		this.dateInString = dateInString;
	}

	public void setDayOfMonth(Integer dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public void setWeekday(Integer weekday) {
		this.weekday = weekday;
	}

	public void setWhichWeekday(Integer whichWeekday) {
		this.whichWeekday = whichWeekday;
	}

	public void setWholeDay(boolean wholeDay) {
		this.wholeDay = wholeDay;
	}

}
