package records;

import app.realm.LongValueAccessor;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Wraps one long. getCount and setCount read and write the sequence field, which is 0 until set.
 */
public class Sequence extends RealmObject
        implements LongValueAccessor {
    public long sequence;

    public Sequence() {
        // Managed proxies need their Realm object context injected.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long getCount() {
        return sequence;
    }


    @Override
    public void setCount(long count) {
        sequence = count;
    }
}
