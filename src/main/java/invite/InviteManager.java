/*
 * Holds the shared state that the invite callbacks read: the server client, user and invite
 * repositories built over one Realm, and the view, which may be null and is checked before each
 * use.
 */
package invite;

import app.eventinvite.EventsView;

import io.realm.Realm;

import app.access.sync.InviteRepository;
import app.access.sync.UserRepository;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

public class InviteManager implements InvitePresenterContract {

    public BraletiaServer server;
    public UserRepository userStore;
    public InviteRepository inviteStore;
    public EventsView view;


    public InviteManager(BraletiaServer server, Realm realm, EventsView view) {
        this.userStore = new UserRepository(realm);
        this.server = server;
        this.inviteStore = new InviteRepository(realm);
        this.view = view;
    }
}
