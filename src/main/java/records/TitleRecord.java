package records;

import app.realm.TitleRecordAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;

/**
 * Setter/getter pairs: u/e heading, S4/g3 subtitle. Both stay null until they are set.
 */
public class TitleRecord extends RealmObject implements TitleRecordAccessor {
    @RealmField("alias")
    public String heading;

    @RealmField("guestData")
    public String subtitle;

    /**
     * p5 runs only when the runtime type also implements i_2.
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
