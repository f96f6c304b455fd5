package app.realm;

import io.realm.RealmList;
import records.InviteTypeRealm;

/**
 * Accessors of {@link records.PlacesConfigRealm} (table PlacesConfigRealm),
 * named after the columns they read and write.
 */
public interface GroupAccessor {
    RealmList<InviteTypeRealm> getInviteTypes();
    void setName(String name);
    String getName();
    String getAlias();
    void setAlias(String alias);
    void setInviteTypes(RealmList<InviteTypeRealm> inviteTypes);
}
