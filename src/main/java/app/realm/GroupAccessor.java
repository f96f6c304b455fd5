package app.realm;

import io.realm.RealmList;
import records.CheckinEntry;

/**
 * Accessors of {@link records.PlacesConfigRealm} (table PlacesConfigRealm),
 * named after the columns they read and write.
 */
public interface GroupAccessor {
    RealmList<CheckinEntry> getInviteTypes();
    void setName(String name);
    String getName();
    String getAlias();
    void setAlias(String alias);
    void setInviteTypes(RealmList<CheckinEntry> inviteTypes);
}
