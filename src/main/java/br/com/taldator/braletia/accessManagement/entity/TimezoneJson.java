/*
 * Holds one timezone record as a serializable data object, with Gson mapping the id and name
 * fields to JSON keys. Every field is public and also has a getter and setter. Equality and
 * hashing compare all six fields, so two records are equal only when every value matches.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class TimezoneJson implements Serializable {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    public long start_time;

    public long end_time;

    public String weekdays;

    public boolean whole_day;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public boolean isWhole_day() {
        return whole_day;
    }

    public void setWhole_day(boolean whole_day) {
        this.whole_day = whole_day;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance never equals a TimezoneJson, even when
        // all fields match.
        if (o == null || TimezoneJson.class != o.getClass()) return false;

        TimezoneJson that = (TimezoneJson) o;

        if (id != that.id) return false;
        if (start_time != that.start_time) return false;
        if (end_time != that.end_time) return false;
        if (whole_day != that.whole_day) return false;
        // Null-safe comparison, so two records whose names are both null count as equal.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return weekdays != null ? weekdays.equals(that.weekdays) : that.weekdays == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves; for id = 2^32 + 1
        // the halves are both 1, giving 0.
        int result = (int) (id ^ (id >>> 32));
        // Each step multiplies by 31 before adding the next field, so the same field values in a
        // different order give different hashes.
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (int) (start_time ^ (start_time >>> 32));
        result = 31 * result + (int) (end_time ^ (end_time >>> 32));
        result = 31 * result + (whole_day ? 1 : 0);
        result = 31 * result + (weekdays != null ? weekdays.hashCode() : 0);
        return result;
    }
}
