package records;

import app.realm.PairRecordAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;

/**
 * min and max are separate boxed values that can be null, and nothing here keeps min at or below
 * max. getStartTime/setStartTime: min (column startTime); getEndTime/setEndTime: max (column endTime);
 * isWholeDay/setWholeDay: ascending (column wholeDay); getWeekdays/setWeekdays: unit (column weekdays).
 */
public class PairRecord extends RealmObject implements PairRecordAccessor {
    @RealmField("startTime")
    public Long min;
    @RealmField("endTime")
    public Long max;

    @RealmField("wholeDay")
    public boolean ascending;

    @RealmField("weekdays")
    public String unit;

    public PairRecord() {
    }

    @Override
    public void setWholeDay(boolean value) {
        this.ascending = value;
    }
    @Override
    public Long getStartTime() {
        return this.min;
    }
    @Override
    public void setWeekdays(String value) {
        this.unit = value;
    }
    @Override
    public boolean isWholeDay() {
        return this.ascending;
    }
    @Override
    public void setEndTime(Long value) {
        this.max = value;
    }
    @Override
    public Long getEndTime() {
        return this.max;
    }
    @Override
    public void setStartTime(Long value) {
        this.min = value;
    }
    @Override
    public String getWeekdays() {
        return this.unit;
    }
}
