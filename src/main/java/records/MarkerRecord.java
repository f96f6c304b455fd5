package records;

import app.realm.MarkerRecordAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * start and end are primitives that start at 0, and nothing here keeps start before end.
 * getId/setId: start (column id); getEventId/setEventId: end (column eventId); getName/setName: kind
 * (column name); getPhotoUrl/setPhotoUrl: source (column photoUrl); getEmail/setEmail: target (column
 * email); getResponsibleEmail/setResponsibleEmail: caption (column responsibleEmail);
 * isPending/setPending: visible (column isPending).
 */
public class MarkerRecord extends RealmObject implements MarkerRecordAccessor {
    @PrimaryKey
    @RealmField("id")
    public long start;
    @RealmField("eventId")
    public long end;

    @RealmField("name")
    public String kind;

    @RealmField("photoUrl")
    public String source;
    @RealmField("email")
    public String target;

    @RealmField("responsibleEmail")
    public String caption;

    @RealmField("isPending")
    public boolean visible;

    public MarkerRecord() {
    }

    @Override
    public void setResponsibleEmail(String value) {
        this.caption = value;
    }
    @Override
    public void setEventId(long value) {
        this.end = value;
    }
    @Override
    public String getResponsibleEmail() {
        return this.caption;
    }
    @Override
    public boolean isPending() {
        return this.visible;
    }
    @Override
    public void setName(String value) {
        this.kind = value;
    }
    @Override
    public String getName() {
        return this.kind;
    }
    @Override
    public long getId() {
        return this.start;
    }
    @Override
    public void setPhotoUrl(String value) {
        this.source = value;
    }
    @Override
    public void setId(long value) {
        this.start = value;
    }
    @Override
    public void setPending(boolean value) {
        this.visible = value;
    }
    @Override
    public String getEmail() {
        return this.target;
    }
    @Override
    public long getEventId() {
        return this.end;
    }
    @Override
    public String getPhotoUrl() {
        return this.source;
    }
    @Override
    public void setEmail(String value) {
        this.target = value;
    }
}
