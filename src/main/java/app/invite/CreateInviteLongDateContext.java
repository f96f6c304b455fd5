/*
 * Bundles what the long-date invite step needs: the screen its callback updates, the server for
 * requests, and a UserStore opened on the given Realm. All fields are final, so one context stays
 * tied to one screen.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.CreateInviteDefineDateTimeLongDateActivity;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import app.persistence.UserStore;

public final class CreateInviteLongDateContext {

    public final CreateInviteDefineDateTimeLongDateActivity activity;
    public final UserStore repository;
    public final BraletiaServer server;

    public CreateInviteLongDateContext(
            CreateInviteDefineDateTimeLongDateActivity activity,
            BraletiaServer server, io.realm.Realm realm) {
        this.server = server;
        this.activity = activity;
        this.repository = new UserStore(realm, 2);
    }

}
