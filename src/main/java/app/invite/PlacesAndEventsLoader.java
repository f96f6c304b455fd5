package app.invite;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import app.listeners.InviteCreatedByUserFragment;
import app.persistence.InviteStore;
import app.persistence.UserStore;
import records.DetailRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads places and events in two parallel requests. Each has a loading flag that its callback
 * clears.
 */
public final class PlacesAndEventsLoader {
	
	public final InviteCreatedByUserFragment fragment;
	
	public final InviteStore eventRepo;
	
	public boolean eventsLoading;
	
	public boolean placesLoading;
	
	public final BraletiaServer server;
	
	public final UserStore userRepo;
	
	
	public PlacesAndEventsLoader(final InviteCreatedByUserFragment fragment,
								 final BraletiaServer server,
								 final io.realm.Realm applicationRealm) {
		
		this.fragment = fragment;
		
		this.userRepo = new UserStore(applicationRealm, 2);
		
		this.server = server;
		
		this.eventRepo = new InviteStore(applicationRealm);
	}
	
	
	public static void stopRefreshing(final PlacesAndEventsLoader presenter) {
		
		presenter.eventsLoading = false;
		
		presenter.placesLoading = false;
		
		final InviteCreatedByUserFragment fragment = presenter.fragment;
		
		// The spinner is touched only while the fragment is added. The flags are cleared either
		// way.
		if (fragment.isAdded()) {
			
			fragment.swipeRefreshLayout.setRefreshing(false);
		}
	}
	
	
	public final void refresh() {
		
		final InviteCreatedByUserFragment fragment = this.fragment;
		
		if (fragment.isAdded()) {
			
			fragment.swipeRefreshLayout.setRefreshing(true);
		}
		
		// Both flags are set before either request is sent, so neither callback can see the other
		// as finished too early.
		this.eventsLoading = true;
		
		this.placesLoading = true;
		
		UserStore userRepo = this.userRepo;
		
		UserJson loggedUser = userRepo.loadUser();
		
		this.server.get43(loggedUser.getMobileToken(),
						  String.valueOf(loggedUser.getId()))
				.enqueue(new PlacesCallback(this));
		
		loggedUser = userRepo.loadUser();
		
		// Stored events are shown at once, before the events request answers.
		ArrayList eventList = buildEventList();
		
		fragment.showInvites(eventList);
		
		this.server.get45(loggedUser.getMobileToken(),
						  String.valueOf(loggedUser.getId()))
				.enqueue(new EventsCallback(this));
	}
	
	
	/**
	 * Builds the list shown in the invites list from the events stored in the
	 * {@linkplain #eventRepo invite repository}. A section title is inserted before
	 * the first event and before every event whose group key differs from the
	 * previous one. For example:
	 * <p>
	 * data:
	 * Item 1 Group A
	 * Item 2 Group A
	 * Item 3 Group B
	 * <p>
	 * res:
	 * Title Group A
	 * Item 1
	 * Item 2
	 * Title Group B
	 * Item 3
	 *
	 * @return the list of events with their section titles
	 */
	
	public final ArrayList buildEventList() {
		
		io.realm.Realm realm = eventRepo.realm;
		
		realm.beginTransaction();
		
		io.realm.RealmResults allEvents = realm.where(DetailRecord.class)
				.findAll();
		
		realm.commitTransaction();
		
		final List<DetailRecord> temporaryList =
				new ArrayList<>(realm.copyFromRealm(allEvents));
		
		final List<Object> events = new ArrayList<>();
		
		DetailRecord eventJson;
		
		String currentGroupName = null;
		
		for (int i = 0; i < temporaryList.size(); i++) {
			
			eventJson = temporaryList.get(i);
			
			// A null group key also leaves currentGroupName null. The next event then gets a title
			// as if it were the first.
			if (currentGroupName == null) {
				
				events.add(eventJson.getSectionTitle());
				
				events.add(eventJson);
				
				currentGroupName = eventJson.getGroupKey();
				
				continue;
			}
			
			// Only adjacent events are grouped, so a group split by another group gets a second
			// title. The order comes from the store.
			if (!currentGroupName.equals(eventJson.getGroupKey())) {
				
				events.add(eventJson.getSectionTitle());
				
				currentGroupName = eventJson.getGroupKey();
			}
			
			events.add(eventJson);
		}
		
		return (ArrayList) events;
	}
	
	
}
