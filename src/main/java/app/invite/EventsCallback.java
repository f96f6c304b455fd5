package app.invite;

import br.com.taldator.braletia.accessManagement.entity.EventAreaGroupJson;
import br.com.taldator.braletia.accessManagement.entity.EventAreaJson;
import br.com.taldator.braletia.accessManagement.entity.EventJson;
import br.com.taldator.braletia.accessManagement.entity.EventsJson;
import br.com.taldator.braletia.accessManagement.entity.InviteDataJson;

import app.listeners.InviteCreatedByUserFragment;
import app.network.RetrofitFactory;
import app.persistence.InviteStore;
import app.util.UrlUtils;
import records.AreaGroupRecord;
import records.AreaRecord;
import records.DetailRecord;
import records.InviteDataRecord;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback to handle serverInterface response.
 */

public final class EventsCallback implements Callback<y7.m_2> {
	
	/**
	 * Shared with PlacesCallback through the presenter's two loading flags, so whichever request
	 * finishes second stops the spinner.
	 */
	public final PlacesAndEventsLoader presenter;
	
	
	public EventsCallback(final PlacesAndEventsLoader presenter) {
		
		this.presenter = presenter;
	}
	
	
	/**
	 * Only failures that carry a message are examined. A timeout, or a message containing "unable"
	 * or "failed to connect", shows the connection error; any other failure only stops refreshing.
	 */
	@Override
	public void onFailure(final Call<y7.m_2> call, final Throwable t) {
		
		final PlacesAndEventsLoader presenter = this.presenter;
		
		//Cancel refreshing
		presenter.stopRefreshing(presenter);
		
		String timeoutMessage = null;
		
		if (t.getMessage() != null) {
			
			timeoutMessage = "timeout";
			
			final boolean timeout = RetrofitFactory.isTimeout(t, timeoutMessage);
			
			if (timeout ||
				UrlUtils.containsMessage(t, "unable") ||
				UrlUtils.containsMessage(t, "failed to connect")) {
				
				final InviteCreatedByUserFragment fragment = presenter.fragment;
				
				fragment.showConnectionError();
			}
		}
	}
	
	
	@Override
	public void onResponse(final Call<y7.m_2> call, final Response<y7.m_2> response) {
		
		final PlacesAndEventsLoader presenter = this.presenter;
		
		// This flag is cleared first, so the check below sees this request as finished. The
		// spinner stops only when the places request has also finished.
		presenter.eventsLoading = false;
		
		if (!presenter.placesLoading) {
			
			presenter.stopRefreshing(presenter);
		}
		
		if (response.isSuccessful() && response.body() != null) {
			
			final InviteCreatedByUserFragment fragment = presenter.fragment;
			
			// A successful body that holds a "password" key is treated as an expired session, not
			// as data.
			if (response.body()
				.h("password")) {
				
				if (fragment != null) {
					
					fragment.onSessionExpired();
				}
			}
			else
				if (response.body().h("events")) {
					
					final EventsJson eventsJson = new y7.g_2().g(response.body(), EventsJson.class);
					
					final InviteStore repository = presenter.eventRepo;
					
					final io.realm.m_2 realm = repository.realm;
					
					//Remove the stored events before saving the received ones
					realm.b();
					
					// Every stored event is removed in its own step before any new one is saved.
					// An empty events list therefore leaves the store empty.
					realm.a0(DetailRecord.class).d().e();
					
					realm.v();
					
					// Each event is saved in its own step, so events saved before a failure stay
					// stored.
					for (final EventJson eventJson : eventsJson.getEvents()) {
						
						final io.realm.m_2 eventRealm = repository.realm;
						
						eventRealm.b();
						
						final DetailRecord event = new DetailRecord();
						
						event.name = eventJson.getName();
						
						event.description = eventJson.getDescription();
						
						event.inviteTypeId = eventJson.getInviteTypeId();
						
						event.placeAlias = eventJson.getPlaceAlias();
						
						event.dateType = eventJson.getDateType();
						
						event.eventAlias = eventJson.getEventAlias();
						
						event.placeName = eventJson.getPlaceName();
						
						event.inviteTypeLabel = eventJson.getInviteTypeLabel();
						
						event.guestShortInfo = eventJson.getGuestShortInfo();
						
						event.timeString = eventJson.getTimeString();
						
						event.guestType = eventJson.getGuestType();
						
						event.areasGroupName = eventJson.getAreasGroupName();
						
						// The nested lists are filled completely before being set on the record
						// and saved with it.
						final ia.t_2<AreaGroupRecord> areasGroups = new ia.t_2<>();
						
						final ia.t_2<InviteDataRecord> inviteEventData = new ia.t_2<>();
						
						for (final InviteDataJson inviteDataJson : eventJson.getInviteEventData()) {
							
							final InviteDataRecord inviteData = new InviteDataRecord();
							
							inviteData.alias = inviteDataJson.getAlias();
							
							inviteData.guestData = new y7.g_2().l(inviteDataJson.getGuestData());
							
							inviteEventData.add(inviteData);
						}
						
						event.inviteEventData = inviteEventData;
						
						for (final EventAreaGroupJson areaGroupJson : eventJson.getAreasGroups()) {
							
							final AreaGroupRecord areaGroup = new AreaGroupRecord();
							
							areaGroup.areaDefault = areaGroupJson.getAreaDefault();
							
							areaGroup.blockCredentialSharing = areaGroupJson.getBlockCredentialSharing();
							
							areaGroup.dashboardMonitoring = areaGroupJson.getDashboardMonitoring();
							
							areaGroup.deletedAt = areaGroupJson.getDeletedAt();
							
							areaGroup.name = areaGroupJson.getName();
							
							areaGroup.id = areaGroupJson.getId();
							
							final ia.t_2<AreaRecord> areas = new ia.t_2<>();
							
							for (final EventAreaJson areaJson : areaGroupJson.getAreas()) {
								
								final AreaRecord area = new AreaRecord();
								
								area.freeAccess = areaJson.getFreeAccess();
								
								area.restricted = areaJson.getRestricted();
								
								area.name = areaJson.getName();
								
								area.id = areaJson.getId();
								
								areas.add(area);
							}
							
							areaGroup.areas = areas;
							
							areasGroups.add(areaGroup);
						}
						
						event.areasGroups = areasGroups;
						
						eventRealm.S(event);
						
						eventRealm.v();
					}
					
					// The list is rebuilt from the store, so it shows what was saved, not the raw
					// response.
					fragment.showInvites(presenter.buildEventList());
				}
				else {
					
					if (fragment != null) {
						
						fragment.onSessionExpired();
					}
				}
			
		}
		else
			if (response.code() == 203 || response.code() == 401) {
				
				final InviteCreatedByUserFragment fragment = presenter.fragment;
				
				if (fragment != null) {
					
					fragment.onSessionExpired();
				}
			}
			else
				if (response.code() == 408) {
					
					final InviteCreatedByUserFragment fragment = presenter.fragment;
					
					fragment.showConnectionError();
				}
	}
	
	
}
