/*
 * Bundles the server, the view and two stores built on the same Realm so the invite callbacks
 * share them; both stores are created once, in the constructor.
 */
package invites;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import io.realm.Realm;

import app.event.ui.InvitesView;
import app.persistence.InviteEventStore;
import app.persistence.UserStore;

/**
 * Holds services to work with invites
 */
public final class EventServices {
	public final InvitesView view;
	public final InviteEventStore inviteStore;
	public final UserStore eventStore;
	public final BraletiaServer server;
	
	
	public EventServices(BraletiaServer server, Realm store, InvitesView view) {
		this.eventStore = new UserStore(store, 2);
		this.server = server;
		this.inviteStore = new InviteEventStore(store);
		this.view = view;
	}
}
