/*
 * Receives the events list requested by PlacesAndEventsLoader.refresh, replaces every stored
 * DetailRecord with the received events and redraws the invites list from storage. It shares the
 * loader's eventsLoading and placesLoading flags with PlacesCallback, so the pull-to-refresh
 * spinner stops only after both requests have answered, or at once on a failure. Each event is
 * turned into an unmanaged DetailRecord with its invite data and area groups, then copied into the
 * loader's Realm inside its own transaction.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.entity.EventAreaGroupJson;
import br.com.taldator.braletia.accessManagement.entity.EventAreaJson;
import br.com.taldator.braletia.accessManagement.entity.EventJson;
import br.com.taldator.braletia.accessManagement.entity.EventsJson;
import br.com.taldator.braletia.accessManagement.entity.InviteDataJson;

import app.listeners.InviteCreatedByUserFragment;
import network.RetrofitFactory;
import app.persistence.InviteStore;
import app.util.UrlUtils;
import records.ListingRecord;
import records.StatusRecord;
import records.DetailRecord;
import records.TitleRecord;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Callback to handle serverInterface response.
 */

public final class EventsCallback implements Callback<JsonObject> {
	
	public final PlacesAndEventsLoader presenter;
	
	
	public EventsCallback(final PlacesAndEventsLoader presenter) {
		
		this.presenter = presenter;
	}
	
	
	@Override
	public void onFailure(final Call<JsonObject> call, final Throwable t) {
		
		final PlacesAndEventsLoader presenter = this.presenter;
		
		//Cancel refreshing
		presenter.stopRefreshing(presenter);
		
		String timeoutMessage = null;
		
		// A failure without a message only stops the spinner; a timeout or connection message
		// calls showLoading on the fragment.
		if (t.getMessage() != null) {
			
			timeoutMessage = "timeout";
			
			final boolean timeout = RetrofitFactory.isTimeout(t, timeoutMessage);
			
			if (timeout ||
				UrlUtils.messageContains(t, "unable") ||
				UrlUtils.messageContains(t, "failed to connect")) {
				
				final InviteCreatedByUserFragment fragment = presenter.fragment;
				
				fragment.showLoading();
			}
		}
	}
	
	
	@Override
	public void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {
		
		final PlacesAndEventsLoader presenter = this.presenter;
		
		// Example: refresh sets both flags true; if this reply arrives first, eventsLoading
		// becomes false while placesLoading stays true, so the spinner keeps running until
		// PlacesCallback clears placesLoading and finds eventsLoading already false.
		presenter.eventsLoading = false;
		
		if (!presenter.placesLoading) {
			
			presenter.stopRefreshing(presenter);
		}
		
		if (response.isSuccessful() && response.body() != null) {
			
			final InviteCreatedByUserFragment fragment = presenter.fragment;
			
			// A body carrying a "password" key is not parsed; the fragment's loading indicator is
			// hidden and the stored events stay untouched.
			if (response.body()
				.has("password")) {
				
				if (fragment != null) {
					
					fragment.hideLoading();
				}
			}
			else
				if (response.body().has("events")) {
					
					final EventsJson eventsJson = new Gson().fromJson(response.body(), EventsJson.class);
					
					final InviteStore repository = presenter.eventRepo;
					
					final io.realm.Realm realm = repository.realm;
					
					//Remove the stored events before saving the received ones
					realm.beginTransaction();
					
					// All stored events are removed and committed before any new one is written,
					// so events missing from the response do not survive, and an empty events
					// array leaves none stored.
					realm.where(DetailRecord.class).findAll().deleteAllFromRealm();
					
					realm.commitTransaction();
					
					// Each event gets its own transaction, so events written before a failing one
					// stay committed.
					for (final EventJson eventJson : eventsJson.getEvents()) {
						
						final io.realm.Realm eventRealm = repository.realm;
						
						eventRealm.beginTransaction();
						
						final DetailRecord event = new DetailRecord();
						
						event.setName(eventJson.getName());
						
						event.setDescription(eventJson.getDescription());
						
						event.setInviteTypeId(eventJson.getInviteTypeId());
						
						event.setPlaceAlias(eventJson.getPlaceAlias());
						
						event.setDateType(eventJson.getDateType());
						
						event.setEventAlias(eventJson.getEventAlias());
						
						event.setPlaceName(eventJson.getPlaceName());
						
						event.setInviteTypeLabel(eventJson.getInviteTypeLabel());
						
						event.setGuestShortInfo(eventJson.getGuestShortInfo());
						
						event.setTimeString(eventJson.getTimeString());
						
						event.setGuestType(eventJson.getGuestType());
						
						event.setAreasGroupName(eventJson.getAreasGroupName());
						
						final io.realm.RealmList<ListingRecord> areasGroups = new io.realm.RealmList<>();
						
						final io.realm.RealmList<TitleRecord> inviteEventData = new io.realm.RealmList<>();
						
						for (final InviteDataJson inviteDataJson : eventJson.getInviteEventData()) {
							
							final TitleRecord inviteData = new TitleRecord();
							
							inviteData.setAlias(inviteDataJson.getAlias());
							
							// Guest data is stored as its Gson JSON text rather than as nested
							// records.
							inviteData.setGuestData(new Gson().toJson(inviteDataJson.getGuestData()));
							
							inviteEventData.add(inviteData);
						}
						
						event.setInviteEventData(inviteEventData);
						
						for (final EventAreaGroupJson areaGroupJson : eventJson.getAreasGroups()) {
							
							final ListingRecord areaGroup = new ListingRecord();
							
							areaGroup.setAreaDefault(areaGroupJson.getAreaDefault());
							
							areaGroup.setBlockCredentialSharing(areaGroupJson.getBlockCredentialSharing());
							
							areaGroup.setDashboardMonitoring(areaGroupJson.getDashboardMonitoring());
							
							areaGroup.setDeletedAt(areaGroupJson.getDeletedAt());
							
							areaGroup.setName(areaGroupJson.getName());
							
							areaGroup.setId(areaGroupJson.getId());
							
							final io.realm.RealmList<StatusRecord> areas = new io.realm.RealmList<>();
							
							for (final EventAreaJson areaJson : areaGroupJson.getAreas()) {
								
								final StatusRecord area = new StatusRecord();
								
								area.setFreeAccess(areaJson.getFreeAccess());
								
								area.setRestricted(areaJson.getRestricted());
								
								area.setName(areaJson.getName());
								
								area.setId(areaJson.getId());
								
								areas.add(area);
							}
							
							areaGroup.setAreas(areas);
							
							areasGroups.add(areaGroup);
						}
						
						event.setAreasGroups(areasGroups);
						
						// copyToRealm persists the event together with the invite data and
						// area-group lists attached to it above.
						eventRealm.copyToRealm(event);
						
						eventRealm.commitTransaction();
					}
					
					// The list is rebuilt from storage rather than from eventsJson, so it shows
					// exactly what was just saved, grouped under section titles.
					fragment.showInvites(presenter.buildEventList());
				}
				else {
					
					if (fragment != null) {
						
						fragment.hideLoading();
					}
				}
			
		}
		else
			if (response.code() == 203 || response.code() == 401) {
				
				// Status 203 and 401 only hide the loading indicator here.
				final InviteCreatedByUserFragment fragment = presenter.fragment;
				
				if (fragment != null) {
					
					fragment.hideLoading();
				}
			}
			else
				if (response.code() == 408) {
					
					// Status 408 calls showLoading, as onFailure does for connection errors.
					final InviteCreatedByUserFragment fragment = presenter.fragment;
					
					fragment.showLoading();
				}
	}
	
	
}
