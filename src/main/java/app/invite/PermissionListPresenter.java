/*
 * Groups what PermissionListCallback reads: the permission view, the server, a place store and two
 * user stores, all built on one Realm, with arguments 2 and 0.
 */
package app.invite;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import app.listeners.PermissionCallback;

import app.persistence.AreaRepository;
import app.persistence.UserStore;

import io.realm.Realm;

public final class PermissionListPresenter {
    public BraletiaServer server;
    public UserStore presenter, doorPresenter;
    public final AreaRepository placePresenter;
    public PermissionCallback view;

    public PermissionListPresenter(PermissionCallback permissionCallback, BraletiaServer braletiaServer, Realm realm) {
        this.view = permissionCallback;
        this.presenter = new UserStore(realm, 2);
        this.doorPresenter = new UserStore(realm, 0);
        this.placePresenter = new AreaRepository(realm);
        this.server = braletiaServer;
    }
}
