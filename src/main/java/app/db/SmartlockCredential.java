/*
 * Realm model for a smart-lock credential whose columns match those the migration creates in its
 * first two steps, with token as the primary key. Every field is a boxed type, so any of them can
 * be null, and each getter or setter reads or writes exactly one field.
 */
package app.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SmartlockCredential extends RealmObject {

    /**
     * Stored under the column name mac, but getMacAddress and setMacAddress are the accessors for
     * it.
     */
    public String mac;
    /**
     * As the primary key, no two stored credentials can share a token.
     */
    @PrimaryKey
    public String token;
    public Integer dateType;
    public Integer weekdays;
    public Integer startHour;
    public Integer endHour;
    public Integer startMinutes;
    public Integer endMinutes;
    /**
     * Kept as Integer to match the Integer column the migration creates, so the value can be null.
     */
    public Integer startUnixTimestamp;
    public Integer endUnixTimestamp;
    /**
     * This column was added in schema step 1 → 2, so credentials stored before that hold null.
     */
    public Boolean isOneTime;

    public SmartlockCredential() {
    }

    /**
     * Each accessor is named for the field it touches, whatever its parameter is called.
     */
    public String getMacAddress() {
        return mac;
    }

    public void setMacAddress(String mac) {
        this.mac = mac;
    }

    public void setEndMinutes(Integer value) {
        this.endMinutes = value;
    }

    /**
     * Returns the boxed value; if a caller unboxes the null left in an older row, it throws a
     * NullPointerException.
     */
    public Boolean isOneTime() {
        return isOneTime;
    }

    public void setEndHour(Integer value) {
        this.endHour = value;

    }

    public void setStartUnixTimestamp(Integer value) {
        this.startUnixTimestamp = value;
    }

    public void setOneTime(Boolean value) {
        this.isOneTime = value;
    }

    public Integer getEndUnixTimestamp() {
        return endUnixTimestamp;
    }

    /**
     * Stores dateType, whatever the parameter is called; getDateType reads it back.
     */
    public void setDateType(Integer weight) {
        this.dateType = weight;
    }

    /**
     * Writes startMinutes, which getStartMinutes returns.
     */
    public void setStartMinutes(Integer rank) {
        this.startMinutes = rank;
    }

    /**
     * Writes startHour, which getStartHour returns.
     */
    public void setStartHour(Integer level) {
        this.startHour = level;
    }

    public Integer getDateType() {
        return dateType;
    }

    public Integer getEndMinutes() {
        return endMinutes;
    }

    public void setToken(String token) {
        this.token  = token;
    }

    /**
     * Writes weekdays, which getWeekdays returns.
     */
    public void setWeekdays(Integer score) {
        this.weekdays = score;
    }

    public String getToken() {
        return token;
    }

    public Integer getStartMinutes() {
        return startMinutes;
    }

    /**
     * Writes endUnixTimestamp, which getEndUnixTimestamp returns.
     */
    public void setEndUnixTimestamp(Integer index) {
        this.endUnixTimestamp = index;

    }

    public Integer getStartHour() {
        return startHour;
    }

    public Integer getEndHour() {
        return endHour;
    }

    public Integer getStartUnixTimestamp() {
        return startUnixTimestamp;
    }

    public Integer getWeekdays() {
        return weekdays;
    }
}
