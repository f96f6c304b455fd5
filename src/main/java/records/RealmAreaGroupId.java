package records;

import app.realm.SequenceAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;

/**
 * Wraps one long. getAreaGroupId and setAreaGroupId read and write the sequence field, 0 until set.
 */
public class RealmAreaGroupId extends RealmObject
        implements SequenceAccessor {
    @RealmField("areaGroupId")
    public long sequence;

    public RealmAreaGroupId() {
        // Managed proxies need their Realm object context injected.
    }

    @Override
    public long getAreaGroupId() {
        return sequence;
    }


    @Override
    public void setAreaGroupId(long count) {
        sequence = count;
    }
}
