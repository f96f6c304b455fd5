package records;

import app.realm.NumberRecordAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * getId/setId: low (column id); getInviteId/setInviteId: high (column invite_id);
 * getStartDatetime/setStartDatetime: mid (column start_datetime); getEndDatetime/setEndDatetime: last
 * (column end_datetime); getEventId/setEventId: total (column event_id); isWholeDay/setWholeDay: valid
 * (column whole_day). Only valid is primitive. The Long fields can be null, and nothing here orders
 * low, mid and high.
 */
public class NumberRecord extends RealmObject implements NumberRecordAccessor {
    @PrimaryKey
    @RealmField("id")
    public Long low;
    @RealmField("invite_id")
    public Long high;
    @RealmField("start_datetime")
    public Long mid;
    @RealmField("end_datetime")
    public Long last;

    @RealmField("whole_day")
    public boolean valid;

    @RealmField("event_id")
    public Long total;

    public NumberRecord() {
    }

    @Override
    public Long getEndDatetime() {
        return this.last;
    }
    @Override
    public void setStartDatetime(Long value) {
        this.mid = value;
    }
    @Override
    public Long getId() {
        return this.low;
    }
    @Override
    public void setEndDatetime(Long value) {
        this.last = value;
    }
    @Override
    public Long getStartDatetime() {
        return this.mid;
    }
    @Override
    public void setId(Long value) {
        this.low = value;
    }
    @Override
    public Long getInviteId() {
        return this.high;
    }
    @Override
    public boolean isWholeDay() {
        return this.valid;
    }
    @Override
    public void setWholeDay(boolean value) {
        this.valid = value;
    }
    @Override
    public void setEventId(Long value) {
        this.total = value;
    }
    @Override
    public void setInviteId(Long value) {
        this.high = value;
    }
    @Override
    public Long getEventId() {
        return this.total;
    }
}
