/*
 * Holds a time window with calendar selectors as a Realm object: start and end times, a day of
 * month, a weekday and a which-weekday value, plus invite and event links and a whole-day flag.
 * Reads and writes go straight to one field each, with no validation or derived values, so each
 * getter returns exactly what its setter last stored.
 */
package records;

import app.realm.RangeBoundsAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * Accessor -> field: id -> offsetValue, startTime -> startId, endTime -> endId, inviteId -> parentRef,
 * dayOfMonth -> minCount, weekday -> maxCount, whichWeekday -> limit, eventId -> groupId,
 * wholeDay -> flag. Every value except flag is boxed and starts
 * null, so callers that unbox must handle the unset case.
 */
public class RangeBounds extends RealmObject
        implements RangeBoundsAccessor {
    @RealmField("start_time")
    public Long startId;
    @RealmField("end_time")
    public Long endId;
    @RealmField("invite_id")
    public Long parentRef;
    @RealmField("day_of_month")
    public Integer minCount;
    @RealmField("weekday")
    public Integer maxCount;

    @RealmField("whole_day")
    public boolean flag;
    @RealmField("which_weekday")
    public Integer limit;

    @RealmField("event_id")
    public Long groupId;
    /**
     * Boxed primary key; setId stores null or any other value without a check.
     */
    @PrimaryKey
    @RealmField("id")
    public Long offsetValue;

    public RangeBounds() {
        // Managed proxies need their Realm object context injected.
    }

    @Override
    public void setEventId(Long groupId) {
        this.groupId = groupId;
    }

    @Override
    public Long getEventId() {
        return groupId;
    }

    @Override
    public Long getId() {
        return offsetValue;
    }

    /**
     * Accepts any Integer, null included, with no check that it falls within a month's days.
     */
    @Override
    public void setDayOfMonth(Integer minCount) {
        this.minCount = minCount;
    }

    @Override
    public Integer getWhichWeekday() {
        return limit;
    }

    @Override
    public Integer getWeekday() {
        return maxCount;
    }

    @Override
    public void setWhichWeekday(Integer limit) {
        this.limit = limit;
    }

    @Override
    public Long getStartTime() {
        return startId;
    }

    /**
     * Stores the value as given; nothing compares it with the end time, so a start after the end
     * is kept as is.
     */
    @Override
    public void setStartTime(Long startId) {
        this.startId = startId;
    }

    @Override
    public Long getEndTime() {
        return endId;
    }

    @Override
    public boolean isWholeDay() {
        return flag;
    }

    /**
     * As a primitive, flag cannot hold an unset state, so false also stands for never set.
     */
    @Override
    public void setWholeDay(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void setWeekday(Integer maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public void setInviteId(Long parentRef) {
        this.parentRef = parentRef;
    }

    @Override
    public void setEndTime(Long endId) {
        this.endId = endId;
    }

    @Override
    public Integer getDayOfMonth() {
        return minCount;
    }

    @Override
    public Long getInviteId() {
        return parentRef;
    }

    @Override
    public void setId(Long offsetValue) {
        this.offsetValue = offsetValue;
    }
}
