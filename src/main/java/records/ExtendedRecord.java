package records;

import app.realm.ExtendedRecordAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * Every field is boxed and can be null. getName/setName: name (column name);
 * getAdvertiseName/setAdvertiseName: code (column advertiseName); getId/setId: rank (column id);
 * getAlias/setAlias: score (column alias); getPlaceId/setPlaceId: createdAt (column placeId);
 * getMacAddress/setMacAddress: owner (column macAddress); isOnline/setOnline: flagged (column isOnline);
 * getLockData/setLockData: note (column lockData); isCanOpenRemote/setCanOpenRemote: hidden (column
 * canOpenRemote); isCanSetupPlace/setCanSetupPlace: locked (column canSetupPlace).
 */
public class ExtendedRecord extends RealmObject implements ExtendedRecordAccessor {
    @PrimaryKey
    @RealmField("id")
    public Integer rank;
    @RealmField("alias")
    public Integer score;

    public String name;
    @RealmField("advertiseName")
    public String code;

    @RealmField("placeId")
    public Long createdAt;

    @RealmField("macAddress")
    public String owner;

    @RealmField("isOnline")
    public Boolean flagged;

    @RealmField("lockData")
    public String note;

    @RealmField("canOpenRemote")
    public Boolean hidden;
    @RealmField("canSetupPlace")
    public Boolean locked;

    /**
     * The body is empty; nothing here injects a Realm object context into managed proxies.
     */
    public ExtendedRecord() {
    }

    @Override
    public void setMacAddress(String value) {
        this.owner = value;
    }
    @Override
    public void setCanOpenRemote(Boolean value) {
        this.hidden = value;
    }
    @Override
    public void setOnline(Boolean value) {
        this.flagged = value;
    }
    @Override
    public Boolean isCanOpenRemote() {
        return this.hidden;
    }
    @Override
    public Boolean isCanSetupPlace() {
        return this.locked;
    }
    @Override
    public void setName(String value) {
        this.name = value;
    }
    @Override
    public String getName() {
        return this.name;
    }
    @Override
    public void setCanSetupPlace(Boolean value) {
        this.locked = value;
    }
    @Override
    public Integer getId() {
        return this.rank;
    }
    @Override
    public Long getPlaceId() {
        return this.createdAt;
    }
    @Override
    public Integer getAlias() {
        return this.score;
    }
    @Override
    public void setAdvertiseName(String value) {
        this.code = value;
    }
    @Override
    public String getLockData() {
        return this.note;
    }
    @Override
    public void setId(Integer value) {
        this.rank = value;
    }
    @Override
    public String getAdvertiseName() {
        return this.code;
    }
    @Override
    public void setPlaceId(Long value) {
        this.createdAt = value;
    }
    @Override
    public void setAlias(Integer value) {
        this.score = value;
    }
    @Override
    public Boolean isOnline() {
        return this.flagged;
    }
    @Override
    public String getMacAddress() {
        return this.owner;
    }
    @Override
    public void setLockData(String value) {
        this.note = value;
    }
}
