package records;

import app.realm.ProfileRecordAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * getName/setName: title (column name); getAdvertiseName/setAdvertiseName: summary (column
 * advertiseName); getId/setId: level (column id); getPlaceId/setPlaceId: timestamp (column placeId);
 * getMacAddress/setMacAddress: author (column macAddress); isOnline/setOnline: enabled (column
 * isOnline). Every field is boxed, so each can be null until set.
 */
public class ProfileRecord extends RealmObject implements ProfileRecordAccessor {
    @PrimaryKey
    @RealmField("id")
    public Integer level;

    @RealmField("name")
    public String title;
    @RealmField("advertiseName")
    public String summary;

    @RealmField("placeId")
    public Long timestamp;

    @RealmField("macAddress")
    public String author;

    @RealmField("isOnline")
    public Boolean enabled;

    /**
     * The body is empty; nothing here injects a Realm object context into managed proxies.
     */
    public ProfileRecord() {
    }

    @Override
    public void setMacAddress(String value) {
        this.author = value;
    }
    @Override
    public void setOnline(Boolean value) {
        this.enabled = value;
    }
    @Override
    public void setName(String value) {
        this.title = value;
    }
    @Override
    public String getName() {
        return this.title;
    }
    @Override
    public Integer getId() {
        return this.level;
    }
    @Override
    public Long getPlaceId() {
        return this.timestamp;
    }
    @Override
    public void setAdvertiseName(String value) {
        this.summary = value;
    }
    @Override
    public void setId(Integer value) {
        this.level = value;
    }
    @Override
    public String getAdvertiseName() {
        return this.summary;
    }
    @Override
    public void setPlaceId(Long value) {
        this.timestamp = value;
    }
    @Override
    public Boolean isOnline() {
        return this.enabled;
    }
    @Override
    public String getMacAddress() {
        return this.author;
    }
}
