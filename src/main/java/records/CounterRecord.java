package records;

import app.realm.CounterRecordAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * total starts at 0 and done at false. description stays null until setName sets it.
 * getId/setId: total (column id); getName/setName: description (column name); isDone/setDone: done
 * (column freeAccess).
 */
public class CounterRecord extends RealmObject implements CounterRecordAccessor {
    @PrimaryKey
    @RealmField("id")
    public long total;

    @RealmField("name")
    public String description;

    @RealmField("freeAccess")
    public boolean done;

    public CounterRecord() {
    }

    @Override
    public void setName(String value) {
        this.description = value;
    }
    @Override
    public String getName() {
        return this.description;
    }
    @Override
    public long getId() {
        return this.total;
    }
    @Override
    public void setId(long value) {
        this.total = value;
    }
    @Override
    public void setDone(boolean value) {
        this.done = value;
    }
    @Override
    public boolean isDone() {
        return this.done;
    }
}
