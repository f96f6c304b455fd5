/*
 * Persists a Realm object with no primary key that holds a name, a canInvite flag, a long in
 * column remoteId, a nullable placeId, a paused flag and a list of CounterRecord in column areas;
 * each accessor reads or writes one field directly.
 */
package records;

import app.realm.TimedRecordAccessor;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;

public class TimedRecord extends RealmObject implements TimedRecordAccessor {
    @RealmField("name")
    public String key;

    @RealmField("canInvite")
    public boolean active;
    /**
     * getId and setId read and write this field, so the id lives in column remoteId and starts at
     * 0.
     */
    @RealmField("remoteId")
    public long duration;

    /**
     * Boxed Long, so getPlaceId returns null until setPlaceId writes a value.
     */
    @RealmField("placeId")
    public Long startedAt;

    /**
     * No RealmField annotation, so the column takes the field name paused; isReady and setReady
     * use it.
     */
    public boolean paused;

    @RealmField("areas")
    public RealmList<CounterRecord> children;

    public TimedRecord() {
    }

    @Override
    public void setId(long value) {
        this.duration = value;
    }
    @Override
    public boolean isActive() {
        return this.active;
    }
    /**
     * Returns children (column areas), typed like the field as RealmList<CounterRecord>.
     */
    @Override
    public RealmList<CounterRecord> getItems() {
        return this.children;
    }
    @Override
    public boolean isReady() {
        return this.paused;
    }
    @Override
    public void setName(String value) {
        this.key = value;
    }
    @Override
    public String getName() {
        return this.key;
    }
    @Override
    public void setActive(boolean value) {
        this.active = value;
    }
    @Override
    public Long getPlaceId() {
        return this.startedAt;
    }
    @Override
    public long getId() {
        return this.duration;
    }
    /**
     * Writes children (column areas). The parameter is typed RealmList<CounterRecord>, like the field.
     */
    @Override
    public void setItems(RealmList<CounterRecord> value) {
        this.children = value;
    }
    @Override
    public void setPlaceId(Long value) {
        this.startedAt = value;
    }
    @Override
    public void setReady(boolean value) {
        this.paused = value;
    }
}
