package records;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import app.realm.Profile2Accessor;
import io.realm.annotations.PrimaryKey;

/**
 * Apart from name, accessor names differ from field names. Token is stored in domain, subtitle in
 * region, ttlockUserId in path, note in subject, position in priority, items in tags and placeId in
 * timestamp.
 */
public class PlaceRealm extends RealmObject
        implements Profile2Accessor {
    public String name;
    @RealmField("userRole")
    public String region;
    @RealmField("token")
    public String domain;
    @RealmField("ttlockUserId")
    public String path;
    @RealmField("ttlockMd5Password")
    public String subject;
    @RealmField("areaGroups")
    public RealmList<TimedRecord> tags;
    @PrimaryKey
    @RealmField("remoteId")
    public long timestamp;
    public boolean starred, pinned, closed, hidden;
    @RealmField("canInviteAnyDate")
    public boolean open;
    @RealmField("haveInvitesControl")
    public boolean ready;
    public int priority;

    public PlaceRealm() {
        // Managed proxies need their Realm object context injected.
    }

    @Override
    public void setPlaceId(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int getPosition() {
        return priority;
    }

    @Override
    public void setPosition(int p) {
        priority = p;
    }

    /**
     * Each flag round-trips under one name: the value written here is read by isVisible. Visible
     * is kept in closed, flagged in open, selected in pinned, deleted in ready, ready in hidden and
     * enabled in starred.
     */
    @Override
    public void setVisible(boolean active) {
        this.closed = active;
    }

    @Override
    public String getToken() {
        return domain;
    }

    @Override
    public void setItems(RealmList<TimedRecord> realmList) {
        this.tags = realmList;
    }

    @Override
    public String getSubtitle() {
        return region;
    }

    @Override
    public boolean isVisible() {
        return closed;
    }

    @Override
    public void setSubtitle(String country) {
        this.region = country;
    }

    @Override
    public boolean isEnabled() {
        return starred;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isSelected() {
        return pinned;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns the name unchanged, so a profile without a name gives null here.
     */
    @Override
    public final String toString() {
        return getName();
    }

    @Override
    public void setReady(boolean enabled) {
        this.hidden = enabled;
    }

    @Override
    public void setDeleted(boolean selected) {
        this.ready = selected;
    }

    @Override
    public RealmList<TimedRecord> getItems() {
        return tags;
    }

    @Override
    public boolean isDeleted() {
       return ready;
    }

    @Override
    public void setToken(String title) {
        this.domain = title;
    }

    @Override
    public void setTtlockUserId(String url) {
        this.path = url;
    }

    @Override
    public long getPlaceId() {
        return timestamp;
    }

    @Override
    public void setFlagged(boolean visible) {
        this.open = visible;
    }

    @Override
    public String getTtlockUserId() {
        return path;
    }

    @Override
    public void setNote(String note) {
        this.subject = note;
    }

    @Override
    public String getNote() {
        return subject;
    }

    @Override
    public boolean isFlagged() {
        return open;
    }

    @Override
    public boolean isReady() {
        return hidden;
    }

    @Override
    public void setSelected(boolean flagged) {
        this.pinned = flagged;
    }

    @Override
    public void setEnabled(boolean ready) {
       this.starred = ready;
    }
}
