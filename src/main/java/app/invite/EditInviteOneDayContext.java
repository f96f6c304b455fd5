/*
 * Holds the one-day edit screen, the server and a UserStore opened on the given Realm. The
 * screen's presenter field carries this type, and the update request is sent through that
 * presenter.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.EditInviteDefineDateTimeOneDayActivity;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import app.persistence.UserStore;

public final class EditInviteOneDayContext {

    public final EditInviteDefineDateTimeOneDayActivity activity;
    public final UserStore repository;
    public final BraletiaServer server;

    public EditInviteOneDayContext(EditInviteDefineDateTimeOneDayActivity activity,
            BraletiaServer server, io.realm.Realm realm) {
        this.server = server;
        this.activity = activity;
        this.repository = new UserStore(realm, 2);
    }
}
