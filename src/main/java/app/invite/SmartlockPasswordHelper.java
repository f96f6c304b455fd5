/*
 * Bundles the smartlock password screen, the server API and a user store built on the given Realm;
 * the password error handler reads the activity through it to hide progress and report codes.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.CreateTtlockSmartlockPasswordActivity;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import io.realm.Realm;

import app.persistence.UserStore;

public final class SmartlockPasswordHelper {

    public final CreateTtlockSmartlockPasswordActivity activity;
    public UserStore placeRepo;
    public BraletiaServer server;

    public SmartlockPasswordHelper(CreateTtlockSmartlockPasswordActivity activity, BraletiaServer server, Realm realm) {
        this.activity = activity;
        placeRepo = new UserStore(realm, 2);
        this.server = server;
    }

}
