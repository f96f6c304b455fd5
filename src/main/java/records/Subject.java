package records;

import io.realm.RealmObject;
import io.realm.SubjectAccessor;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model in which each accessor reads or writes only the field of the same name. The
 * primitive fields read 0 or false on a new object, while the strings and parentId start as null.
 */
public class Subject extends RealmObject
        implements SubjectAccessor {
    public String reference, summary, label, code, title, owner, token;
    public long duration, deadline;
    public int count, rank;
    public boolean active, locked, visible, enabled, selected;

    /**
     * Boxed so that a missing parent can be stored as null, unlike the primitive duration and
     * deadline, which always hold a value.
     */
    public Long parentId;

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public Long getParentId() {
        return parentId;
    }

    /**
     * The instanceof check passes only for a generated proxy subclass. An instance built with new
     * skips the injection and stays unmanaged.
     */
    public Subject() {
        // Managed proxies need their Realm object context injected.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void setReference(String reference) {
        this.reference = reference;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public String getOwner() {
        return owner;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setRank(int rank) {
        this.rank = rank;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getDeadline() {
        return deadline;
    }

    @Override
    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public int getRank() {
        return rank;
    }

    @Override
    public void setOwner(String owner) {
        this.owner = owner;
    }

    @Override
    public String getReference() {
        return reference;
    }
}
