package app.lock.holder;

import records.PlacesConfigRealm;

/**
 * Holds one PlacesConfigRealm reference that never changes after construction.
 */
public final class UserHolder {

    public final PlacesConfigRealm user;

    public UserHolder(PlacesConfigRealm user) {
        this.user = user;
    }
}
