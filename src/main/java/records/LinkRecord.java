package records;

import app.realm.LinkRecordAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * The five Long fields can be null. weight starts at 0 and directed at false. getId/setId: from (column
 * id); getInviteId/setInviteId: to (column invite_id); getStartTime/setStartTime: startId (column
 * start_time); getEndTime/setEndTime: endId (column end_time); getEventId/setEventId: extra (column
 * event_id); getWeekday/setWeekday: weight (column weekday); isWholeDay/setWholeDay: directed (column
 * whole_day).
 */
public class LinkRecord extends RealmObject implements LinkRecordAccessor {
    @PrimaryKey
    @RealmField("id")
    public Long from;
    @RealmField("invite_id")
    public Long to;

    @RealmField("weekday")
    public int weight;

    @RealmField("start_time")
    public Long startId;
    @RealmField("end_time")
    public Long endId;

    @RealmField("whole_day")
    public boolean directed;

    @RealmField("event_id")
    public Long extra;

    public LinkRecord() {
    }

    @Override
    public void setEndTime(Long value) {
        this.endId = value;
    }
    @Override
    public Long getEndTime() {
        return this.endId;
    }
    @Override
    public Long getStartTime() {
        return this.startId;
    }
    @Override
    public void setWeekday(int value) {
        this.weight = value;
    }
    @Override
    public int getWeekday() {
        return this.weight;
    }
    @Override
    public Long getId() {
        return this.from;
    }
    @Override
    public void setId(Long value) {
        this.from = value;
    }
    @Override
    public Long getInviteId() {
        return this.to;
    }
    @Override
    public boolean isWholeDay() {
        return this.directed;
    }
    @Override
    public void setWholeDay(boolean value) {
        this.directed = value;
    }
    @Override
    public void setEventId(Long value) {
        this.extra = value;
    }
    @Override
    public void setInviteId(Long value) {
        this.to = value;
    }
    @Override
    public Long getEventId() {
        return this.extra;
    }
    @Override
    public void setStartTime(Long value) {
        this.startId = value;
    }
}
