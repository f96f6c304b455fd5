package app.invite;

import br.com.taldator.braletia.accessManagement.entity.AreaGroupInviteJson;
import br.com.taldator.braletia.accessManagement.entity.AvailableTimeJson;
import br.com.taldator.braletia.accessManagement.entity.CheckinJson;
import br.com.taldator.braletia.accessManagement.entity.InviteTypeJson;
import br.com.taldator.braletia.accessManagement.entity.PlaceConfigJson;
import br.com.taldator.braletia.accessManagement.entity.PlacesConfigJson;

import app.listeners.InviteCreatedByUserFragment;
import app.network.RetrofitFactory;
import app.util.UrlUtils;
import records.AreaGroupInviteRecord;
import records.AvailableTimeRecord;
import records.InviteTypeRecord;
import records.PlaceConfigRecord;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback to handle serverInterface response.
 */

public final class PlacesCallback implements Callback<y7.m_2> {
	
	public final PlacesAndEventsLoader presenter;
	
	
	public PlacesCallback(final PlacesAndEventsLoader presenter) {
		
		this.presenter = presenter;
	}
	
	
	/**
	 * A failure here stops refreshing for both requests. Only a timeout or a connection message
	 * shows an error.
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
		
		// This flag is cleared before the check, so the spinner stops only once the events request
		// has also finished.
		presenter.placesLoading = false;
		
		if (!presenter.eventsLoading) {
			
			presenter.stopRefreshing(presenter);
		}
		
		if (response.isSuccessful() && response.body() != null) {
			
			final InviteCreatedByUserFragment fragment = presenter.fragment;
			
			// A "password" key in a successful body means an expired session. So does a body
			// without the places field.
			if (response.body()
				.h("password")) {
				
				if (fragment != null) {
					
					fragment.onSessionExpired();
				}
			}
			else
				if (response.body().h(PlacesConfigJson.PLACES_CONFIG_JSON_FIELD)) {
					
					final y7.g_2 jsonParser = new y7.g_2();
					
					final PlacesConfigJson placesConfigJson =
							jsonParser.g(response.body(), PlacesConfigJson.class);
					
					// Places are not removed first, unlike events. Each place is saved in its own
					// step, and places absent from the response keep their stored record.
					for (final PlaceConfigJson placeJson : placesConfigJson.getPlacesJsonList()) {
						
						// Places are written through the event repository's realm.
						final io.realm.m_2 realm = presenter.eventRepo.realm;
						
						realm.b();
						
						final PlaceConfigRecord place = new PlaceConfigRecord();
						
						place.alias = placeJson.getAlias();
						
						place.name = placeJson.getName();
						
						final ia.t_2<InviteTypeRecord> inviteTypes = new ia.t_2<>();
						
						for (final InviteTypeJson inviteTypeJson : placeJson.getInvitesJsonList()) {
							
							final InviteTypeRecord inviteType = new InviteTypeRecord();
							
							//The key joins the place alias and the invite type id
							inviteType.key = placeJson.getAlias() + inviteTypeJson.getId();
							
							inviteType.id = inviteTypeJson.getId();
							
							inviteType.label = inviteTypeJson.getLabel();
							
							final ia.t_2<AreaGroupInviteRecord> areasGroups = new ia.t_2<>();
							
							for (final AreaGroupInviteJson areaGroupJson : inviteTypeJson.getAreasGroupJsonList()) {
								
								final AreaGroupInviteRecord areaGroup = new AreaGroupInviteRecord();
								
								areaGroup.alias = areaGroupJson.getAlias();
								
								areaGroup.name = areaGroupJson.getName();
								
								areasGroups.add(areaGroup);
							}
							
							inviteType.areasGroups = areasGroups;
							
							final ia.t_2<String> datesTypes = new ia.t_2<>();
							
							// The date type strings are copied as they are, one entry per string.
							datesTypes.addAll(inviteTypeJson.getDatesTypeJsonList());
							
							inviteType.datesTypes = datesTypes;
							
							final ia.t_2<AvailableTimeRecord> availableTimes = new ia.t_2<>();
							
							for (final AvailableTimeJson availableTimeJson : inviteTypeJson.getAvailableTimeJsonList()) {
								
								final AvailableTimeRecord availableTime = new AvailableTimeRecord();
								
								availableTime.startTime = availableTimeJson.getStartTime();
								
								availableTime.endTime = availableTimeJson.getEndTime();
								
								availableTime.wholeDay = availableTimeJson.getWholeDay();
								
								availableTime.weekdays = availableTimeJson.getWeekdays();
								
								availableTimes.add(availableTime);
							}
							
							final CheckinJson checkinJson = inviteTypeJson.getCheckinJson();
							
							inviteType.checkin = new y7.g_2().l(checkinJson);
							
							inviteType.availableTimes = availableTimes;
							
							inviteTypes.add(inviteType);
						}
						
						place.inviteTypes = inviteTypes;
						
						realm.T(place);
						
						realm.v();
					}
					
					// Only the button's visibility changes here; the invites list is not rebuilt
					// from places.
					fragment.updateFloatingButtonVisibility();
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
