package records;

import app.realm.TransferRecordAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

import java.util.Objects;

import com.google.gson.Gson;

/**
 * Each accessor pair round-trips through one field: alias -> ident, description -> url,
 * floorDescription -> host, unitAlias -> schema, responsibleId -> version, checkinQrcode -> height,
 * checkinTimeout -> width, checkinAt -> size, startTime -> created, endTime -> modified and
 * placeJson -> json.
 */
public class TransferRecord extends RealmObject
        implements
        TransferRecordAccessor {
    @PrimaryKey
    @RealmField("reservationAlias")
    public String ident;
    @RealmField("reservableUnitName")
    public String url;
    @RealmField("reservableUnitFloorDescription")
    public String host;
    @RealmField("reservableUnitAlias")
    public String schema;

    @RealmField("responsibleId")
    public Integer version;
    @RealmField("checkinQrcode")
    public Integer height;
    @RealmField("checkinTimeout")
    public Integer width;
    @RealmField("checkinAt")
    public Integer size;
    @RealmField("startTimestamp")
    public Long created;
    @RealmField("endTimestamp")
    public Long modified;
    @RealmField("placeJson")
    public String json;

    @Override
    public Integer getCheckinAt() {
        return size;
    }

    @Override
    public void setFloorDescription(String name) {
        host = name;
    }

    @Override
    public void setDescription(String title) {
        this.url = title;
    }

    @Override
    public Long getStartTime() {
        return created;
    }

    /**
     * Parses the text last stored through setPlaceJson into a PlaceRealm, with a new parser on each call
     * and no caching.
     */
    public final PlaceRealm getPlace() {
        return (PlaceRealm) new Gson().
                fromJson(getPlaceJson(), PlaceRealm.class);
    }

    @Override
    public String getAlias() {
        return ident;
    }

    @Override
    public void setAlias(String uid) {
        this.ident = uid;
    }

    @Override
    public void setResponsibleId(Integer version) {
        this.version = version;
    }

    @Override
    public String getDescription() {
        return url;
    }

    @Override
    public String getUnitAlias() {
        return schema;
    }

    @Override
    public void setCheckinQrcode(Integer height) {
        this.height = height;
    }

    @Override
    public void setCheckinAt(Integer size) {
        this.size = size;
    }

    @Override
    public void setStartTime(Long created) {
        this.created = created;
    }

    @Override
    public void setEndTime(Long modified) {
        this.modified = modified;
    }

    @Override
    public Integer getCheckinTimeout() {
        return width;
    }

    @Override
    public String getFloorDescription() {
        return host;
    }

    @Override
    public Integer getResponsibleId() {
        return version;
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj != null && getClass() == obj.getClass()) {
            TransferRecord transferRecord = (TransferRecord) obj;
            // Identity is ident alone, read through getAlias. Two null idents compare equal, but a
            // proxy and a plain instance never do, because their runtime classes differ.
            return Objects.equals(getAlias(), transferRecord.getAlias());
        }

        return false;
    }

    @Override
    public void setPlaceJson(String host) {
        this.json = host;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getAlias());
    }

    public TransferRecord() {
        // Managed proxies need their Realm object context injected.
    }

    @Override
    public String getPlaceJson() {
        return json;
    }

    @Override
    public Long getEndTime() {
        return modified;
    }

    @Override
    public Integer getCheckinQrcode() {
        return height;
    }

    @Override
    public void setUnitAlias(String source) {
        this.schema = source;
    }

    @Override
    public void setCheckinTimeout(Integer version) {
        this.width = version;
    }
}
