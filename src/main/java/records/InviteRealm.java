package records;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import app.realm.SubjectAccessor;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model in which each getter/setter pair reads and writes one field: id -> parentId, name ->
 * reference, photoUrl -> summary, email -> label, observation -> code, responsibleEmail -> title,
 * responsibleName -> owner, timesString -> token, placeId -> duration, groupId -> deadline, labelId ->
 * count, dateType -> rank, card -> active, inviteCreatedByUser -> locked, pending -> visible,
 * toSendNotification -> enabled, toSendPassword -> selected. The
 * primitive fields read 0 or false on a new object, while the strings and parentId start as null.
 */
public class InviteRealm extends RealmObject
        implements SubjectAccessor {
    @RealmField("name")
    public String reference;
    @RealmField("photo_url")
    public String summary;
    @RealmField("email")
    public String label;
    @RealmField("observations")
    public String code;
    @RealmField("responsibleEmail")
    public String title;
    @RealmField("responsibleName")
    public String owner;
    @RealmField("timesString")
    public String token;
    @RealmField("place_id")
    public long duration;
    @RealmField("areas_group_id")
    public long deadline;
    @RealmField("label_id")
    public int count;
    @RealmField("date_type")
    public int rank;
    @RealmField("card")
    public boolean active;
    @RealmField("isInviteCreatedByUser")
    public boolean locked;
    @RealmField("isPending")
    public boolean visible;
    @RealmField("sendNotification")
    public boolean enabled;
    @RealmField("sendPassword")
    public boolean selected;

    /**
     * Boxed so that a missing parent can be stored as null, unlike the primitive duration and
     * deadline, which always hold a value.
     */
    @PrimaryKey
    @RealmField("remoteId")
    public Long parentId;

    @Override
    public boolean isToSendPassword() {
        return selected;
    }

    @Override
    public void setPlaceId(long duration) {
        this.duration = duration;
    }

    @Override
    public Long getId() {
        return parentId;
    }

    /**
     * The body is empty, so no instanceof check or context injection runs here. An instance built with new
     * skips the injection and stays unmanaged.
     */
    public InviteRealm() {
        // Managed proxies need their Realm object context injected.
    }

    @Override
    public void setName(String reference) {
        this.reference = reference;
    }

    @Override
    public void setToSendPassword(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getObservation() {
        return code;
    }

    @Override
    public void setInviteCreatedByUser(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void setCard(boolean active) {
        this.active = active;
    }

    @Override
    public String getResponsibleName() {
        return owner;
    }

    @Override
    public void setTimesString(String token) {
        this.token = token;
    }

    @Override
    public String getPhotoUrl() {
        return summary;
    }

    @Override
    public int getLabelId() {
        return count;
    }

    @Override
    public void setLabelId(int count) {
        this.count = count;
    }

    @Override
    public void setResponsibleEmail(String title) {
        this.title = title;
    }

    @Override
    public void setDateType(int rank) {
        this.rank = rank;
    }

    @Override
    public String getResponsibleEmail() {
        return title;
    }

    @Override
    public String getTimesString() {
        return token;
    }

    @Override
    public void setPhotoUrl(String summary) {
        this.summary = summary;
    }

    @Override
    public void setGroupId(long deadline) {
        this.deadline = deadline;
    }

    @Override
    public long getPlaceId() {
        return duration;
    }

    @Override
    public long getGroupId() {
        return deadline;
    }

    @Override
    public void setId(Long parentId) {
        this.parentId = parentId;
    }

    @Override
    public void setEmail(String label) {
        this.label = label;
    }

    @Override
    public boolean isPending() {
        return visible;
    }

    @Override
    public String getEmail() {
        return label;
    }

    @Override
    public boolean isCard() {
        return active;
    }

    @Override
    public boolean isToSendNotification() {
        return enabled;
    }

    @Override
    public void setObservation(String code) {
        this.code = code;
    }

    @Override
    public void setPending(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void setToSendNotification(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isInviteCreatedByUser() {
        return locked;
    }

    @Override
    public int getDateType() {
        return rank;
    }

    @Override
    public void setResponsibleName(String owner) {
        this.owner = owner;
    }

    @Override
    public String getName() {
        return reference;
    }
}
