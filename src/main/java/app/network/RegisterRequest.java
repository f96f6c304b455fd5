/*
 * Bundles the registration view, the server interface, and a UserStore built on the given Realm,
 * shared by the registration callbacks.
 */
package app.network;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import io.realm.Realm;

import app.persistence.UserStore;
import app.profile.ui.RegistrationView;

public final class RegisterRequest {
    public BraletiaServer server;
    public final UserStore store;
    public RegistrationView callback;

    public RegisterRequest(RegistrationView callback, BraletiaServer server, Realm realm) {
        this.callback = callback;
        this.server = server;
        this.store = new UserStore(realm, 2);
    }
}
