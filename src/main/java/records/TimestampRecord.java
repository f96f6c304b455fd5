package records;

import app.realm.TimestampRecordAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * The numeric and boolean fields are primitives that start at 0 or false. Only identifier and
 * comment can be null. getId/setId: start (column id); getPlaceId/setPlaceId: end (column placeId);
 * getReaderIdForOpen/setReaderIdForOpen: offset (column readerIdForOpen); getName/setName: identifier
 * (column name); getDId/setDId: comment (column dId); isOnline/setOnline: open (column isOnline);
 * isCanOpenRemote/setCanOpenRemote: locked (column canOpenRemote); isCanSetupPlace/setCanSetupPlace:
 * deleted (column canSetupPlace); isCanChooseForOpen/setCanChooseForOpen: published (column
 * canChooseForOpen).
 */
public class TimestampRecord extends RealmObject implements TimestampRecordAccessor {
    @PrimaryKey
    @RealmField("id")
    public long start;

    @RealmField("name")
    public String identifier;

    @RealmField("placeId")
    public long end;

    @RealmField("isOnline")
    public boolean open;

    @RealmField("dId")
    public String comment;

    @RealmField("canOpenRemote")
    public boolean locked;

    @RealmField("canSetupPlace")
    public boolean deleted;

    @RealmField("canChooseForOpen")
    public boolean published;

    @RealmField("readerIdForOpen")
    public long offset;

    public TimestampRecord() {
    }

    @Override
    public boolean isCanOpenRemote() {
        return this.locked;
    }
    @Override
    public void setPlaceId(long value) {
        this.end = value;
    }
    @Override
    public boolean isCanSetupPlace() {
        return this.deleted;
    }
    @Override
    public long getReaderIdForOpen() {
        return this.offset;
    }
    @Override
    public String getDId() {
        return this.comment;
    }
    @Override
    public void setDId(String value) {
        this.comment = value;
    }
    @Override
    public void setOnline(boolean value) {
        this.open = value;
    }
    @Override
    public void setReaderIdForOpen(long value) {
        this.offset = value;
    }
    @Override
    public void setName(String value) {
        this.identifier = value;
    }
    @Override
    public String getName() {
        return this.identifier;
    }
    @Override
    public long getId() {
        return this.start;
    }
    @Override
    public long getPlaceId() {
        return this.end;
    }
    @Override
    public boolean isCanChooseForOpen() {
        return this.published;
    }
    @Override
    public void setId(long value) {
        this.start = value;
    }
    @Override
    public void setCanSetupPlace(boolean value) {
        this.deleted = value;
    }
    @Override
    public boolean isOnline() {
        return this.open;
    }
    @Override
    public void setCanChooseForOpen(boolean value) {
        this.published = value;
    }
    @Override
    public void setCanOpenRemote(boolean value) {
        this.locked = value;
    }
}
