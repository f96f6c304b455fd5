package repository;

import app.persistence.InviteStore;

import io.realm.Realm;

/**
 * Gives a screen the invite store over the application's Realm.
 */
public final class InviteRepository {

    public final InviteStore store;

    public InviteRepository(Realm realm) {
        this.store = new InviteStore(realm);
    }
}
