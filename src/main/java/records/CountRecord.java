package records;

import app.realm.CountRecordAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * id and count are primitives that start at 0, and label can be null. getId/setId: id (column id);
 * getAreaName/setAreaName: label (column name); getIntegrationType/setIntegrationType: count (column
 * intg_type).
 */
public class CountRecord extends RealmObject implements CountRecordAccessor {
    @PrimaryKey
    public long id;

    @RealmField("name")
    public String label;

    @RealmField("intg_type")
    public int count;

    public CountRecord() {
    }

    @Override
    public void setIntegrationType(int value) {
        this.count = value;
    }
    @Override
    public void setAreaName(String value) {
        this.label = value;
    }
    @Override
    public String getAreaName() {
        return this.label;
    }
    @Override
    public long getId() {
        return this.id;
    }
    @Override
    public void setId(long value) {
        this.id = value;
    }
    @Override
    public int getIntegrationType() {
        return this.count;
    }
}
