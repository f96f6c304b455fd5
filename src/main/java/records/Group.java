package records;

import app.realm.RealmList;
import app.realm.RealmListHolder;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Objects;

/**
 * Identity rests on code, which getLabel returns and setLabel writes. The name is kept in the
 * label field instead and plays no part in equality.
 */
public class Group extends RealmObject
        implements RealmListHolder {
    public RealmList<CheckinEntry> members;
    public String code, label;

    @Override
    public RealmList getEntries() {
        return members;
    }

    @Override
    public void setName(String name) {
        label = name;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public String getLabel() {
        return code;
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj != null && getClass() == obj.getClass()) {
            Group group = (Group) obj;
            // Calls equals on this group's code, so that code has to be set before comparing. The
            // other group's code may be null.
            return this.getLabel().equals(group.getLabel());
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getLabel());
    }

    @Override
    public final String toString() {
        // Returns the name, held in label, unchanged.
        return getName();
    }

    public Group() {
        // Managed proxies need their Realm object context injected.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void setLabel(String code) {
        this.code = code;
    }

    @Override
    public void setEntries(RealmList entries) {
        this.members = entries;
    }
}
