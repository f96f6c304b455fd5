/*
 * Persists a Realm object keyed by an int stored in column internalCode, with a nullable string in
 * column label; each accessor reads or writes one field directly.
 */
package records;

import app.realm.IndexRecordAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * index starts at 0 and text at null. getInternalCode/setInternalCode: index (column internalCode);
 * getText/setText: text (column label).
 */
public class IndexRecord extends RealmObject implements IndexRecordAccessor {
    /**
     * The key is a primitive int, so every object whose setInternalCode is never called has key 0
     * and would share that key.
     */
    @PrimaryKey
    @RealmField("internalCode")
    public int index;

    @RealmField("label")
    public String text;

    public IndexRecord() {
    }

    @Override
    public String getText() {
        return this.text;
    }
    @Override
    public void setInternalCode(int value) {
        this.index = value;
    }
    @Override
    public int getInternalCode() {
        return this.index;
    }
    @Override
    public void setText(String value) {
        this.text = value;
    }
}
