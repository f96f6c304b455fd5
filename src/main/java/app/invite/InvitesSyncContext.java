package app.invite;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import io.realm.Realm;

import app.listeners.InviteListView;
import app.persistence.InviteStore;
import app.persistence.UserStore;

/**
 * Holds what is needed to retrieve invites and
 * present them to the view that asks for them.
 */
public final class InvitesSyncContext {

    /**
     * API to communicate with the server.
     */
    public BraletiaServer server;
    /**
     * The visual component, if any, initializing the query.
     */
    public InviteListView view;
    /**
     * Place database.
     */
    public UserStore placeRepo;
    /**
     * Invite database.
     */
    public InviteStore invitesRepo;

    /**
     * Constructor.
     * @param server The server to communicate to.
     * @param view The visual component, if any.
     * @param realm The local database.
     */
    public InvitesSyncContext(BraletiaServer server, InviteListView view, Realm realm){
        // view may be null when no UI started the sync. The callbacks then update the stores
        // without calling into a view.
        this.server = server;
        this.view = view;
        // Both stores are built from the same realm passed in.
        placeRepo = new UserStore(realm, 2);
        invitesRepo = new InviteStore(realm);
    }

}
