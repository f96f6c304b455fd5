/*
 * Stores one smartlock credential as a Realm object: a mac, a token that serves as the primary
 * key, and eight boxed Integer values for the date type, weekdays, start and end hour, start and
 * end minutes and start and end Unix timestamps. Each interface method only reads or writes its
 * field, with no conversion or checks, so callers keep any rule between start and end values
 * themselves.
 */
package records;

import app.realm.MetricsAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * Each getter/setter pair reads and writes one field: the one whose column matches the accessor
 * name (e.g. getMac/setMac use text, column mac; getToken/setToken use kind, column token).
 */
public class SmartlockCredentialRealm extends RealmObject implements MetricsAccessor {
    @RealmField("mac")
    public String text;
    /**
     * The token is the primary key, so Realm holds at most one stored credential per token, while
     * the same mac may appear on several credentials.
     */
    @PrimaryKey
    @RealmField("token")
    public String kind;
    /**
     * All numeric values are boxed and start null, so unboxing one that was never set throws.
     */
    @RealmField("dateType")
    public Integer minValue;
    /**
     * maxValue holds the weekdays column and minValue the date type; neither bounds the other.
     */
    @RealmField("weekdays")
    public Integer maxValue;
    @RealmField("startHour")
    public Integer limitValue;
    @RealmField("endHour")
    public Integer stepValue;
    @RealmField("startMinutes")
    public Integer midValue;
    @RealmField("endMinutes")
    public Integer baseValue;
    /**
     * scaleValue and offsetLimit hold the start and end Unix timestamps; as Integer they reach
     * only 2147483647, and nothing keeps the end after the start.
     */
    @RealmField("startUnixTimestamp")
    public Integer scaleValue;
    @RealmField("endUnixTimestamp")
    public Integer offsetLimit;

    public SmartlockCredentialRealm() {
        // Managed proxies need their Realm object context injected.
    }

    @Override
    public String getMac() {
        return text;
    }

    @Override
    public void setMac(String text) {
        this.text = text;
    }

    @Override
    public void setStartHour(Integer widthValue) {
        this.limitValue = widthValue;
    }

    @Override
    public void setStartMinutes(Integer midValue) {
        this.midValue = midValue;
    }

    @Override
    public void setStartUnixTimestamp(Integer depthValue) {
        this.scaleValue = depthValue;
    }

    @Override
    public Integer getEndUnixTimestamp() {
        return offsetLimit;
    }

    @Override
    public void setDateType(Integer baseValue) {
        this.minValue = baseValue;
    }

    @Override
    public void setEndMinutes(Integer stepValue) {
        this.baseValue = stepValue;

    }

    @Override
    public void setEndHour(Integer levelValue) {
        this.stepValue = levelValue;

    }

    @Override
    public Integer getDateType() {
        return minValue;
    }

    @Override
    public Integer getStartHour() {
        return limitValue;
    }

    @Override
    public void setToken(String summary) {
        this.kind = summary;
    }

    @Override
    public void setWeekdays(Integer scoreValue) {
        this.maxValue = scoreValue;
    }

    @Override
    public String getToken() {
        return kind;
    }

    @Override
    public Integer getEndMinutes() {
        return baseValue;
    }

    @Override
    public void setEndUnixTimestamp(Integer indexValue) {
        this.offsetLimit = indexValue;
    }

    @Override
    public Integer getEndHour() {
        return stepValue;
    }

    @Override
    public Integer getStartMinutes() {
        return midValue;
    }

    @Override
    public Integer getStartUnixTimestamp() {
        return scaleValue;
    }

    @Override
    public Integer getWeekdays() {
        return maxValue;
    }
}
