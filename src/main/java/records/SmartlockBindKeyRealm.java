package records;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import app.realm.NamePairAccessor;
import io.realm.annotations.PrimaryKey;

/**
 * The mac is stored in first and the bindKey in second. Both start null and are set independently.
 */
public class SmartlockBindKeyRealm extends RealmObject
        implements NamePairAccessor {
    @PrimaryKey
    @RealmField("mac")
    public String first;
    @RealmField("bindKey")
    public String second;

    @Override
    public String getMac() {
        return first;
    }

    @Override
    public void setMac(String note) {
        this.first = note;
    }

    @Override
    public void setBindKey(String alias) {
        this.second = alias;
    }

    @Override
    public String getBindKey() {
        return second;

    }

    public SmartlockBindKeyRealm() {
        // Managed proxies need their Realm object context injected.
    }
}
