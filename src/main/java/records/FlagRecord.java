package records;

import app.realm.FlagRecordAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * getId/setId: stamp (column id); getEmail/setEmail: tag (column email); isMainEmail/setMainEmail:
 * visible (column isMainEmail); isConfirmed/setConfirmed: editable (column editable). stamp and tag can be
 * null, and both booleans start as false.
 */
public class FlagRecord extends RealmObject implements FlagRecordAccessor {
    @PrimaryKey
    @RealmField("id")
    public Long stamp;

    @RealmField("email")
    public String tag;

    @RealmField("isMainEmail")
    public boolean visible;
    public boolean editable;

    /**
     * The body is empty; nothing here injects a Realm object context into managed proxies.
     */
    public FlagRecord() {
    }

    @Override
    public boolean isConfirmed() {
        return this.editable;
    }
    @Override
    public void setMainEmail(boolean value) {
        this.visible = value;
    }
    @Override
    public Long getId() {
        return this.stamp;
    }
    @Override
    public void setId(Long value) {
        this.stamp = value;
    }
    @Override
    public boolean isMainEmail() {
        return this.visible;
    }
    @Override
    public String getEmail() {
        return this.tag;
    }
    @Override
    public void setConfirmed(boolean value) {
        this.editable = value;
    }
    @Override
    public void setEmail(String value) {
        this.tag = value;
    }
}
