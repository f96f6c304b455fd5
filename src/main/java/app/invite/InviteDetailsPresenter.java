/*
 * Holds what the invite details screen needs: the screen itself, the server client and a user
 * store built on the given Realm.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.InviteDetailsActivity;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import app.persistence.UserStore;

/**
 * InviteDetailsDeleteCallback reaches the details screen through this presenter's activity field.
 */
public final class InviteDetailsPresenter {
    public BraletiaServer server;
    public UserStore userStore;
    public final InviteDetailsActivity activity;

    /**
     * The Realm is not kept; it is used only to build the user store.
     */
    public InviteDetailsPresenter(InviteDetailsActivity view, BraletiaServer server, io.realm.Realm realm) {
        super();
        this.server = server;
        this.activity = view;
        this.userStore = new UserStore(realm, 2);
    }
}
