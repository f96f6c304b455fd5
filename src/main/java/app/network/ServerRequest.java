/*
 * Bundles the email-list view, the server interface, and a UserStore built on the given Realm, for
 * UserEmailCallback.
 */
package app.network;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import io.realm.Realm;

import app.persistence.UserStore;
import app.profile.ui.EmailListView;

public final class ServerRequest {
    public BraletiaServer server;
    public final UserStore store;
    public EmailListView callback;

    public ServerRequest(EmailListView callback, BraletiaServer server, Realm realm) {
        this.store = new UserStore(realm, 2);
        this.callback = callback;
        this.server = server;
    }
}
