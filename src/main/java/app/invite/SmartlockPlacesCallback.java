/*
 * Handles the places-and-area-groups reply for the first smart-lock step. It stops the refresh
 * spinner, replaces the places stored through the presenter's userRepository with the received
 * ones, and shows the presenter's getSuperUsers result. Failures and error statuses end in a
 * connection error or a session-expired message.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.CreateSmartlockStep1Activity;
import br.com.taldator.braletia.accessManagement.entity.PlaceJson;
import br.com.taldator.braletia.accessManagement.entity.PlacesAndAreasGroupsJson;

import network.RetrofitFactory;
import app.util.UrlUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class SmartlockPlacesCallback implements Callback<JsonObject> {
	
	public final SmartlockStep1Presenter presenter;
	
	
	public SmartlockPlacesCallback(final SmartlockStep1Presenter presenter) {
		
		this.presenter = presenter;
	}
	
	
	@Override
	public void onFailure(final Call<JsonObject> call, final Throwable t) {
		
		final SmartlockStep1Presenter presenter = this.presenter;
		
		if (presenter.activity.refreshLayout != null) {
			
			presenter.activity.refreshLayout.setRefreshing(false);
		}
		
		String timeoutMessage = null;
		
		if (t.getMessage() != null) {
			
			timeoutMessage = "timeout";
			
			final boolean timeout = RetrofitFactory.isTimeout(t, timeoutMessage);
			
			if (timeout ||
				UrlUtils.messageContains(t, "unable") ||
				UrlUtils.messageContains(t, "failed to connect")) {
				
				presenter.activity.showConnectionError();
			}
		}
	}
	
	
	@Override
	public void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {
		
		final SmartlockStep1Presenter presenter = this.presenter;
		
		if (presenter.activity.refreshLayout != null) {
			
			presenter.activity.refreshLayout.setRefreshing(false);
		}
		
		if (response.isSuccessful() && response.body() != null) {
			
			final CreateSmartlockStep1Activity activity = presenter.activity;
			
			// A body with a "password" key, or one lacking the places field, is treated as an
			// expired session.
			if (response.body()
				.has("password")) {
				
				if (activity != null) {
					
					activity.showSessionExpired();
				}
			}
			else
				if (response.body()
					.has(PlacesAndAreasGroupsJson.PLACES_AND_AREAS_GROUPS_JSON_FIELD)) {
					
					final Gson jsonParser = new Gson();
					
					final PlacesAndAreasGroupsJson placesAndAreasGroups =
							jsonParser.fromJson(response.body(), PlacesAndAreasGroupsJson.class);
					
					// A null or empty list skips saving and display, so previously stored places
					// are kept and the screen is left as it was.
					if (placesAndAreasGroups.getPlacesAndAreasGroups() != null &&
						!placesAndAreasGroups.getPlacesAndAreasGroups()
								.isEmpty()) {
						
						// The store is cleared before saving, so places missing from this response
						// are not kept.
						presenter.userRepository.clear();
						
						for (final PlaceJson place : placesAndAreasGroups.getPlacesAndAreasGroups()) {
							
							presenter.userRepository.savePlace(place);
						}
						
						// The screen is filled from getSuperUsers rather than from the parsed
						// list.
						activity.showPlaces(presenter.getSuperUsers());
					}
				}
				else {
					
					if (activity != null) {
						
						activity.showSessionExpired();
					}
				}
			
		}
		else
			if (response.code() == 203 || response.code() == 401) {
				
				// Status 203 is handled like 401, as an expired session.
				final CreateSmartlockStep1Activity activity = presenter.activity;
				
				if (activity != null) {
					
					activity.showSessionExpired();
				}
			}
			else
				if (response.code() == 408) {
					
					// Status 408 shows a connection error; other failing codes only stop the
					// spinner.
					final CreateSmartlockStep1Activity activity = presenter.activity;
					
					activity.showConnectionError();
				}
	}
	
	
}
