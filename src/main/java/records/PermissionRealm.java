package records;

import app.realm.InvoiceAccessor;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * Only startTime and endTime share their accessors' names. The other accessors map as id -> offset,
 * accessGroupName -> note, name -> heading, observations -> subtitle, timezoneId -> amount,
 * timezoneName -> footer, placeId -> extra, wholeDay -> archived, weekdays -> signature and
 * areas -> pieces. The four long values are primitive and read 0 when
 * unset, while extra is boxed and can be null.
 */
public class PermissionRealm extends RealmObject
        implements InvoiceAccessor {

    @RealmField("placeId")
    public Long extra;
    @RealmField("accessGroupName")
    public String note;
    @RealmField("name")
    public String heading;
    @RealmField("obs")
    public String subtitle;
    @RealmField("timezoneWeekdays")
    public String signature;
    @RealmField("timezoneName")
    public String footer;

    /**
     * Each item is a RealmAreaGroupId holding one long, read through getAreaGroupId. The list can be null
     * on a new object until setAreas runs.
     */
    @RealmField("areaGroupIds")
    public RealmList<RealmAreaGroupId> pieces;
    /**
     * startTime and endTime are independent fields; nothing here keeps endTime at or after
     * startTime.
     */
    @RealmField("timezoneStartTime")
    public long startTime;
    @RealmField("timezoneEndTime")
    public long endTime;
    @PrimaryKey
    @RealmField("id")
    public long offset;
    @RealmField("timezoneId")
    public long amount;

    /**
     * Primitive, so a new invoice reads as not archived.
     */
    @RealmField("timezoneWholeDay")
    public boolean archived;

    public PermissionRealm() {
        // Managed proxies need their Realm object context injected.
    }

    @Override
    public String getAccessGroupName() {
        return note;
    }

    @Override
    public String getWeekdays() {
        return signature;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public void setAreas(RealmList<RealmAreaGroupId> pieces) {
        this.pieces = pieces;
    }

    @Override
    public void setObservations(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void setWeekdays(String signature) {
        this.signature = signature;
    }

    @Override
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public void setName(String heading) {
        this.heading = heading;
    }

    @Override
    public String getName() {
        return heading;
    }

    @Override
    public long getId() {
        return offset;
    }

    @Override
    public Long getPlaceId() {
        return extra;
    }

    @Override
    public void setId(long offset) {
        this.offset = offset;
    }

    @Override
    public void setTimezoneId(long amount) {
        this.amount = amount;
    }

    @Override
    public boolean isWholeDay() {
        return archived;
    }

    @Override
    public String getTimezoneName() {
        return footer;
    }

    @Override
    public void setAccessGroupName(String note) {
        this.note = note;
    }

    @Override
    public void setTimezoneName(String footer) {
        this.footer = footer;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public RealmList<RealmAreaGroupId> getAreas() {
        return pieces;
    }

    @Override
    public void setPlaceId(Long extra) {
        this.extra = extra;
    }

    @Override
    public void setWholeDay(boolean archived) {
        this.archived = archived;
    }

    @Override
    public String getObservations() {
        return subtitle;
    }

    @Override
    public long getTimezoneId() {
        return amount;
    }
}
