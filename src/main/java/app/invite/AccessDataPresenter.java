/*
 * Holds the view, the server and a set of local stores that the place-device, remote-open and
 * gateway-reset callbacks read through this object. Every store is built on the one Realm passed
 * to the constructor, so their writes share that instance and the thread it belongs to.
 */
package app.invite;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import app.listeners.BaseView;

import app.persistence.AreaRepository;
import app.persistence.InviteEventStore;
import app.persistence.ResendCommandStore;
import app.persistence.UserStore;

import io.realm.Realm;

public final class AccessDataPresenter {
    public BraletiaServer server;
    public UserStore presenter;
    public AreaRepository placePresenter, doorPresenter;
    public BaseView view;
    public ResendCommandStore ttlockSmartlockStore;
    public InviteEventStore ttlockGatewayStore;
    public final AreaRepository accessStore;

    public AccessDataPresenter(BaseView baseView, BraletiaServer braletiaServer, Realm r) {
        this.view = baseView;
        // The argument 2 is passed to UserStore as given; the other presenters here use the same
        // value for their user store.
        this.presenter = new UserStore(r, 2);
        this.server = braletiaServer;
        this.placePresenter = new AreaRepository(r);
        this.doorPresenter = new AreaRepository(r);
        this.ttlockSmartlockStore = new ResendCommandStore(r);
        this.ttlockGatewayStore = new InviteEventStore(r);
        this.accessStore = new AreaRepository(r);
    }
}
