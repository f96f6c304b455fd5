/*
 * Holds the view, the server and two Realm-backed repositories that AccessAreasCallback reads
 * while handling the area reply. Every field is final and set once in the constructor, and both
 * repositories use the Realm passed in.
 */
package app.invite;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import app.listeners.AccessView;
import app.persistence.AreaRepository;
import app.persistence.UserStore;

public final class AccessPresenterState {

    public final UserStore smartlockRepository;
    public final AreaRepository areaRepository;

    public final AccessView view;
    public final BraletiaServer server;

    public AccessPresenterState(AccessView view, BraletiaServer server, io.realm.Realm realm) {
        this.view = view;
        this.server = server;
        this.smartlockRepository = new UserStore(realm, 2);
        this.areaRepository = new AreaRepository(realm);
    }
}
