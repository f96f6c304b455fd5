/*
 * Groups the edit-invite screen, its server interface and two stores built on one Realm, a
 * UserStore and an InviteStore; EditInviteCallback reaches the screen through the activity field.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.EditInviteActivity;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import app.persistence.InviteStore;
import app.persistence.UserStore;

import io.realm.Realm;

public final class EditInviteController {
    public final EditInviteActivity activity;
    public BraletiaServer server;
    public UserStore repository;
    public InviteStore inviteRepository;

    public EditInviteController(EditInviteActivity activity, BraletiaServer server, Realm realm) {
        this.server = server;
        this.activity = activity;
        repository = new UserStore(realm, 2);
        inviteRepository = new InviteStore(realm);
    }
}
