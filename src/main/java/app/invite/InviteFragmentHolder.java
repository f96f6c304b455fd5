/*
 * Holds the server client and create-invite view together with user, area and invite stores that
 * are all built on the same application Realm, so they read and write one shared database.
 */
package app.invite;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import app.listeners.CreateInviteView;
import app.persistence.AreaRepository;
import app.persistence.InviteStore;
import app.persistence.UserStore;

public final class InviteFragmentHolder {
	
	public final InviteStore eventRepo;
	
	public BraletiaServer server;
	
	public UserStore userRepo;
	
	public AreaRepository placesRepo;
	
	public CreateInviteView view;
	
	
	public InviteFragmentHolder(final BraletiaServer server,
								final CreateInviteView view,
								final io.realm.Realm applicationRealm) {
		
		this.server = server;
		
		this.view = view;
		
		this.userRepo = new UserStore(applicationRealm, 2);
		
		this.placesRepo = new AreaRepository(applicationRealm);
		
		this.eventRepo = new InviteStore(applicationRealm);
	}
	
}
