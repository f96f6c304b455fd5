/*
 * Holds what the long-date edit screen needs: the screen, the server, a UserStore and an
 * InviteStore. Both stores are built on the same Realm passed to the constructor. Unlike the
 * create-side contexts, it also exposes the InviteStore as dataSource.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.EditInviteDefineDateTimeLongDateActivity;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import app.persistence.InviteStore;
import app.persistence.UserStore;

public final class EditInviteLongDateContext {

    public final InviteStore dataSource;
    public final EditInviteDefineDateTimeLongDateActivity activity;
    public final UserStore repository;
    public final BraletiaServer server;

    public EditInviteLongDateContext(EditInviteDefineDateTimeLongDateActivity activity, BraletiaServer server, io.realm.Realm realm) {
        this.server = server;
        this.activity = activity;
        this.repository = new UserStore(realm, 2);
        this.dataSource = new InviteStore(realm);
    }
}
