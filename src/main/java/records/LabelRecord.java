/*
 * Persists a Realm object keyed by a string in column alias, with a display string in column name;
 * each accessor touches one field, and toString reuses getName.
 */
package records;

import app.realm.LabelRecordAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

public class LabelRecord extends RealmObject implements LabelRecordAccessor {
    /**
     * The key is a boxed String, so it can be null until setId writes it.
     */
    @PrimaryKey
    @RealmField("alias")
    public String primaryText;
    @RealmField("name")
    public String label;

    /**
     * The body is empty; nothing here injects a Realm object context into managed proxies.
     */
    public LabelRecord() {
    }

    @Override
    public void setName(String value) {
        this.label = value;
    }
    @Override
    public String getName() {
        return this.label;
    }
    @Override
    public String getId() {
        return this.primaryText;
    }
    /**
     * Final and routed through getName, so it returns null when no name has been set.
     */
    @Override
    public final String toString() {
        return getName();
    }
    @Override
    public void setId(String value) {
        this.primaryText = value;
    }
}
