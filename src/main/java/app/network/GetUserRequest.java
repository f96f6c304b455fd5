/*
 * Bundles what GetUserCallback reads: the progress view to notify, the server interface, and a
 * UserStore built on the given Realm.
 */
package app.network;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import io.realm.Realm;

import app.persistence.UserStore;
import app.profile.ui.ProgressView;

public final class GetUserRequest {
    public UserStore store;
    public ProgressView callback;
    public BraletiaServer server;

    public GetUserRequest(ProgressView callback, BraletiaServer server, Realm realm) {
        this.store = new UserStore(realm, 2);
        this.callback = callback;
        this.server = server;
    }
}
