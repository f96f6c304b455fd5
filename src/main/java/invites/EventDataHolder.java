package invites;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import io.realm.Realm;

import app.event.ui.EventCallbacks;
import app.persistence.EventStore;
import app.persistence.UserStore;

/**
 * Holds the server, the stores and the view used by the event requests
 */
public final class EventDataHolder {

	public final UserStore store;
	public final BraletiaServer server;
	public final EventCallbacks view;
	public final app.persistence.EventStore eventStore;
	
	/**
	 * One Realm backs both stores. The view is kept as given and may be null, so callbacks check
	 * it before drawing.
	 */
	public EventDataHolder(BraletiaServer server, Realm store, EventCallbacks view)
	{
		this.store = new UserStore(store, 2);
		this.server = server;
		this.view = view;
		this.eventStore = new EventStore(store);
	}
}
