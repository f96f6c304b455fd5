/*
 * Bundles what the one-day invite step needs: the screen its callback updates, the server for
 * requests, and a UserStore on the given Realm. The fields are final, so a context serves a single
 * screen.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.CreateInviteDefineDateTimeOneDayActivity;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import app.persistence.UserStore;

public final class CreateInviteOneDayContext {

    public final CreateInviteDefineDateTimeOneDayActivity activity;
    public final UserStore repository;
    public final BraletiaServer server;

    public CreateInviteOneDayContext(
            CreateInviteDefineDateTimeOneDayActivity activity,
            BraletiaServer server, io.realm.Realm realm) {
        this.server = server;
        this.activity = activity;
        this.repository = new UserStore(realm, 2);
    }
}
