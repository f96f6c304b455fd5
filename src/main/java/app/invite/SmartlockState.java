/*
 * Holds the smartlock creation screen and a Realm-backed UserStore for SmartlockInitListener. Both
 * are set once, in the constructor.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.CreateSmartlockStep3Activity;

import app.persistence.UserStore;

public final class SmartlockState {

    public UserStore smartlockRepository;

    public final CreateSmartlockStep3Activity activity;

    public SmartlockState(CreateSmartlockStep3Activity activity, io.realm.Realm realm) {
        this.activity = activity;
        this.smartlockRepository = new UserStore(realm, 2);
    }
}
