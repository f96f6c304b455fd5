package records;

import io.realm.RealmObject;
import app.realm.StringPairAccessor;
import io.realm.internal.RealmObjectProxy;

/**
 * The note is stored in first and the alias in second. Both start null and are set independently.
 */
public class NamePair extends RealmObject
        implements StringPairAccessor {
    public String first, second;

    @Override
    public String getNote() {
        return first;
    }

    @Override
    public void setNote(String note) {
        this.first = note;
    }

    @Override
    public void setAlias(String alias) {
        this.second = alias;
    }

    @Override
    public String getAlias() {
        return second;

    }

    public NamePair() {
        // Managed proxies need their Realm object context injected.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
