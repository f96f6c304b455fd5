package records;

import io.realm.RealmList;
import app.realm.GroupAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

import java.util.Objects;

/**
 * Identity rests on code, which getAlias returns and setAlias writes. The name is kept in the
 * label field instead and plays no part in equality.
 */
public class PlacesConfigRealm extends RealmObject
        implements GroupAccessor {
    @RealmField("invitesRealmList")
    public RealmList<InviteTypeRealm> members;
    @PrimaryKey
    @RealmField("alias")
    public String code;
    @RealmField("name")
    public String label;

    @Override
    public RealmList<InviteTypeRealm> getInviteTypes() {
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
    public String getAlias() {
        return code;
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj != null && getClass() == obj.getClass()) {
            PlacesConfigRealm group = (PlacesConfigRealm) obj;
            // Compares both codes null-safely, so either group's code may be null.
            return Objects.equals(this.getAlias(), group.getAlias());
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getAlias());
    }

    @Override
    public final String toString() {
        // Returns the name, held in label, unchanged.
        return getName();
    }

    public PlacesConfigRealm() {
        // Managed proxies need their Realm object context injected.
    }

    @Override
    public void setAlias(String code) {
        this.code = code;
    }

    @Override
    public void setInviteTypes(RealmList<InviteTypeRealm> entries) {
        this.members = entries;
    }
}
