/*
 * Persists a Realm object with no primary key, holding a boxed id, a name and two nullable flags
 * in columns freeAccess and restricted; ListingRecord keeps these objects in its areas list, and
 * each accessor reads or writes one field directly.
 */
package records;

import app.realm.StatusRecordAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;

/**
 * Every field is boxed and can be null. getId/setId: code (column id); getName/setName: message
 * (column name); isFreeAccess/setFreeAccess: failed (column freeAccess); isRestricted/setRestricted:
 * retried (column restricted).
 */
public class StatusRecord extends RealmObject implements StatusRecordAccessor {
    /**
     * Column id carries no primary key annotation here, so several objects may hold the same code.
     */
    @RealmField("id")
    public Integer code;

    @RealmField("name")
    public String message;

    @RealmField("freeAccess")
    public Boolean failed;

    @RealmField("restricted")
    public Boolean retried;

    public StatusRecord() {
    }

    @Override
    public void setName(String value) {
        this.message = value;
    }
    @Override
    public String getName() {
        return this.message;
    }
    @Override
    public Integer getId() {
        return this.code;
    }
    @Override
    public void setId(Integer value) {
        this.code = value;
    }
    @Override
    public void setFreeAccess(Boolean value) {
        this.failed = value;
    }
    /**
     * Returns a Boolean that may be null; unboxing it into a boolean would throw
     * NullPointerException.
     */
    @Override
    public Boolean isRestricted() {
        return this.retried;
    }
    @Override
    public Boolean isFreeAccess() {
        return this.failed;
    }
    @Override
    public void setRestricted(Boolean value) {
        this.retried = value;
    }
}
