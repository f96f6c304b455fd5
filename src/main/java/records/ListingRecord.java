package records;

import app.realm.ListingRecordAccessor;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;

/**
 * Every scalar field is boxed, so each can be null, including size. getAlias/setAlias: kind (column
 * alias); getName/setName: caption (column name); getId/setId: size (column id);
 * isAreaDefault/setAreaDefault: pinned (column areaDefault);
 * isBlockCredentialSharing/setBlockCredentialSharing: starred (column blockCredentialSharing);
 * isDashboardMonitoring/setDashboardMonitoring: archived (column dashboardMonitoring);
 * getDeletedAt/setDeletedAt: updatedAt (column deletedAt); getAreas/setAreas: items (column areas).
 */
public class ListingRecord extends RealmObject implements ListingRecordAccessor {
    @RealmField("alias")
    public String kind;

    @RealmField("id")
    public Integer size;

    @RealmField("name")
    public String caption;

    @RealmField("areaDefault")
    public Boolean pinned;

    @RealmField("deletedAt")
    public Long updatedAt;

    @RealmField("blockCredentialSharing")
    public Boolean starred;

    @RealmField("dashboardMonitoring")
    public Boolean archived;

    @RealmField("areas")
    public RealmList<StatusRecord> items;

    public ListingRecord() {
    }

    @Override
    public void setAreaDefault(Boolean value) {
        this.pinned = value;
    }
    @Override
    public void setBlockCredentialSharing(Boolean value) {
        this.starred = value;
    }
    @Override
    public Boolean isAreaDefault() {
        return this.pinned;
    }
    /**
     * Returns items (column areas), typed like the field as RealmList<StatusRecord>; setAreas writes it.
     */
    @Override
    public RealmList<StatusRecord> getAreas() {
        return this.items;
    }
    @Override
    public void setName(String value) {
        this.caption = value;
    }
    @Override
    public String getName() {
        return this.caption;
    }
    @Override
    public Integer getId() {
        return this.size;
    }
    @Override
    public String getAlias() {
        return this.kind;
    }
    @Override
    public void setId(Integer value) {
        this.size = value;
    }
    @Override
    public Boolean isBlockCredentialSharing() {
        return this.starred;
    }
    @Override
    public void setAreas(RealmList<StatusRecord> value) {
        this.items = value;
    }
    @Override
    public void setAlias(String value) {
        this.kind = value;
    }
    @Override
    public void setDeletedAt(Long value) {
        this.updatedAt = value;
    }
    @Override
    public void setDashboardMonitoring(Boolean value) {
        this.archived = value;
    }
    @Override
    public Boolean isDashboardMonitoring() {
        return this.archived;
    }
    @Override
    public Long getDeletedAt() {
        return this.updatedAt;
    }
}
