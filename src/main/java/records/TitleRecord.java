package records;

import app.realm.TitleRecordAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;

/**
 * getAlias/setAlias: heading (column alias); getGuestData/setGuestData: subtitle (column guestData).
 * Both stay null until they are set.
 */
public class TitleRecord extends RealmObject implements TitleRecordAccessor {
    @RealmField("alias")
    public String heading;

    @RealmField("guestData")
    public String subtitle;

    /**
     * The body is empty; nothing here injects a Realm object context into managed proxies.
     */
    public TitleRecord() {
    }

    @Override
    public void setGuestData(String value) {
        this.subtitle = value;
    }
    @Override
    public String getAlias() {
        return this.heading;
    }
    @Override
    public String getGuestData() {
        return this.subtitle;
    }
    @Override
    public void setAlias(String value) {
        this.heading = value;
    }
}
