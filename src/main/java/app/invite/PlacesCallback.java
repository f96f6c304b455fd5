/*
 * Receives the places configuration requested by PlacesAndEventsLoader.refresh and stores each
 * place in the loader's Realm, with its invite types, area groups, date types, time windows and
 * check-in settings. It clears placesLoading and stops the shared refresh spinner only once
 * EventsCallback has also cleared eventsLoading. After storing, it asks the fragment to update its
 * floating button's visibility.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.entity.AreaGroupInviteJson;
import br.com.taldator.braletia.accessManagement.entity.AvailableTimeJson;
import br.com.taldator.braletia.accessManagement.entity.CheckinJson;
import br.com.taldator.braletia.accessManagement.entity.InviteTypeJson;
import br.com.taldator.braletia.accessManagement.entity.PlaceConfigJson;
import br.com.taldator.braletia.accessManagement.entity.PlacesConfigJson;

import app.listeners.InviteCreatedByUserFragment;
import network.RetrofitFactory;
import app.util.UrlUtils;
import records.LabelRecord;
import records.PairRecord;
import records.InviteTypeRealm;
import records.PlacesConfigRealm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Callback to handle serverInterface response.
 */

public final class PlacesCallback implements Callback<JsonObject> {
	
	public final PlacesAndEventsLoader presenter;
	
	
	public PlacesCallback(final PlacesAndEventsLoader presenter) {
		
		this.presenter = presenter;
	}
	
	
	@Override
	public void onFailure(final Call<JsonObject> call, final Throwable t) {
		
		final PlacesAndEventsLoader presenter = this.presenter;
		
		//Cancel refreshing
		presenter.stopRefreshing(presenter);
		
		String timeoutMessage = null;
		
		// A throwable without a message only stops the spinner; a timeout or connection message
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
		
		// Example: if events already answered, eventsLoading is false, so clearing placesLoading
		// here stops the spinner; if events are still pending, EventsCallback stops it later.
		presenter.placesLoading = false;
		
		if (!presenter.eventsLoading) {
			
			presenter.stopRefreshing(presenter);
		}
		
		if (response.isSuccessful() && response.body() != null) {
			
			final InviteCreatedByUserFragment fragment = presenter.fragment;
			
			// A body with a "password" key is not parsed and only hides the fragment's loading
			// indicator.
			if (response.body()
				.has("password")) {
				
				if (fragment != null) {
					
					fragment.hideLoading();
				}
			}
			else
				if (response.body().has(PlacesConfigJson.PLACES_CONFIG_JSON_FIELD)) {
					
					final Gson jsonParser = new Gson();
					
					final PlacesConfigJson placesConfigJson =
							jsonParser.fromJson(response.body(), PlacesConfigJson.class);
					
					// Places are not cleared first: copyToRealmOrUpdate overwrites stored places
					// that match by primary key, and places absent from the response remain
					// stored.
					for (final PlaceConfigJson placeJson : placesConfigJson.getPlacesJsonList()) {
						
						// Each place is written in its own transaction through the invite store's
						// Realm.
						final io.realm.Realm realm = presenter.eventRepo.realm;
						
						realm.beginTransaction();
						
						final PlacesConfigRealm place = new PlacesConfigRealm();
						
						place.setAlias(placeJson.getAlias());
						
						place.setName(placeJson.getName());
						
						final io.realm.RealmList<InviteTypeRealm> inviteTypes = new io.realm.RealmList<>();
						
						for (final InviteTypeJson inviteTypeJson : placeJson.getInvitesJsonList()) {
							
							// The key puts the place alias before the id, so alias "hq" with id 7
							// gives "hq7", and the same invite type id under different places
							// produces different keys.
							final InviteTypeRealm inviteType = new InviteTypeRealm();
							
							//The key joins the place alias and the invite type id
							inviteType.key = placeJson.getAlias() + inviteTypeJson.getId();
							
							inviteType.setId(inviteTypeJson.getId());
							
							inviteType.setName(inviteTypeJson.getLabel());
							
							final io.realm.RealmList<LabelRecord> areasGroups = new io.realm.RealmList<>();
							
							for (final AreaGroupInviteJson areaGroupJson : inviteTypeJson.getAreasGroupJsonList()) {
								
								final LabelRecord areaGroup = new LabelRecord();
								
								// The area group's alias is stored in the record's id field.
								areaGroup.setId(areaGroupJson.getAlias());
								
								areaGroup.setName(areaGroupJson.getName());
								
								areasGroups.add(areaGroup);
							}
							
							inviteType.setAreaGroupList(areasGroups);
							
							final io.realm.RealmList<String> datesTypes = new io.realm.RealmList<>();
							
							// Date type strings are copied into a new RealmList so they can be
							// persisted with the invite type.
							datesTypes.addAll(inviteTypeJson.getDatesTypeJsonList());
							
							inviteType.setDateTypeList(datesTypes);
							
							final io.realm.RealmList<PairRecord> availableTimes = new io.realm.RealmList<>();
							
							for (final AvailableTimeJson availableTimeJson : inviteTypeJson.getAvailableTimeJsonList()) {
								
								final PairRecord availableTime = new PairRecord();
								
								availableTime.setStartTime(availableTimeJson.getStartTime());
								
								availableTime.setEndTime(availableTimeJson.getEndTime());
								
								availableTime.setWholeDay(availableTimeJson.getWholeDay());
								
								availableTime.setWeekdays(availableTimeJson.getWeekdays());
								
								availableTimes.add(availableTime);
							}
							
							final CheckinJson checkinJson = inviteTypeJson.getCheckinJson();
							
							// Check-in settings are stored as their Gson JSON text.
							inviteType.setJson(new Gson().toJson(checkinJson));
							
							inviteType.setAvailabilities(availableTimes);
							
							inviteTypes.add(inviteType);
						}
						
						place.setInviteTypes(inviteTypes);
						
						realm.copyToRealmOrUpdate(place);
						
						realm.commitTransaction();
					}
					
					// Runs after every place in the response has been committed.
					fragment.updateFloatingButtonVisibility();
				}
				else {
					
					if (fragment != null) {
						
						fragment.hideLoading();
					}
				}
			
		}
		else
			if (response.code() == 203 || response.code() == 401) {
				
				// Status 203 and 401 only hide the loading indicator.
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
