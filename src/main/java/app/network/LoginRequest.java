/*
 * Bundles the login view, the server interface, and a UserStore built on the given Realm, for
 * LoginCallback and LoginStatusCallback.
 */
package app.network;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import io.realm.Realm;

import app.persistence.UserStore;
import app.profile.ui.LoginView;

public final class LoginRequest {
    public BraletiaServer server;
    public LoginView callback;
    public UserStore store;

    public LoginRequest(LoginView callback, BraletiaServer server, Realm realm) {
        this.callback = callback;
        this.server = server;
        this.store = new UserStore(realm, 2);
    }
}
