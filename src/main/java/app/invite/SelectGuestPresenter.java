/*
 * Searches the server for guests of the selected place and shows the results on the select-guest
 * screen. loadGuests builds a search request, cancels any request still in flight and keeps the
 * new call in currentCall. The anonymous callback drops any reply whose call is no longer
 * currentCall, so only the newest search updates the screen. Guests already chosen in the
 * activity's parameters are marked selected before a new GuestAdapter is installed.
 */
package app.invite;

import android.util.Log;
import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.CreateInviteSelectGuestActivity;
import br.com.taldator.braletia.accessManagement.entity.GuestJson;
import br.com.taldator.braletia.accessManagement.entity.GuestsJson;
import br.com.taldator.braletia.accessManagement.entity.GuestsSearchJson;
import br.com.taldator.braletia.accessManagement.vo.CreateInviteParametersVo;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import app.access.adapter.GuestAdapter;
import network.RetrofitFactory;
import app.persistence.UserStore;
import app.util.UrlUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class SelectGuestPresenter {
	
	public CreateInviteSelectGuestActivity activity;
	
	public BraletiaServer server;
	
	public UserStore userRepo;
	
	/**
	 * The most recent search request, replaced on every loadGuests call that passes the
	 * filter-length check.
	 */
	private Call<JsonObject> currentCall;
	
	
	public SelectGuestPresenter(final CreateInviteSelectGuestActivity activity,
								final BraletiaServer server,
								final io.realm.Realm applicationRealm) {
		
		this.server = server;
		
		this.activity = activity;
		
		this.userRepo = new UserStore(applicationRealm, 2);
	}
	
	
	public final void loadGuests(final CreateInviteParametersVo selectedPlaceType, String filter) {
		
		Log.e(">>>>>> ", "CreateInviteSelectGuestPresenter -> loadGuests");
		
		// A null or empty filter is sent as is with a limit of 35, a filter of one or two
		// characters returns without any request, and three or more characters use a limit of 25.
		final boolean emptyFilter = filter == null || filter.isEmpty();
		
		if (emptyFilter == false) {
			
			if (filter.length() < 3) {
				
				return;
			}
		}
		
		if (activity.refreshLayout != null) {
			
			activity.refreshLayout.setRefreshing(true);
		}
		
		UserJson loggedUser = userRepo.loadUser();
		
		final GuestsSearchJson searchParam = new GuestsSearchJson();
		
		searchParam.setaMockParameter("mock");
		
		searchParam.setPlaceAlias(selectedPlaceType.getSelectedPlaceConfig()
										  .getAlias());
		
		// The search starts at offset 0, so each call loads the first page of results.
		searchParam.setOffset(0);
		
		searchParam.setSearchString(filter);
		
		if (emptyFilter == false) {
			searchParam.setLimit(25);
		}
		else {
			searchParam.setLimit(35);
		}
		
		String userName = loggedUser.getMobileToken();
		
		String userId = String.valueOf(loggedUser.getId());
		
		// Cancelling the previous call makes Retrofit report it through onFailure; the currentCall
		// check there keeps it from stopping the new search's spinner.
		if (currentCall != null) {
			
			currentCall.cancel();
		}
		
		currentCall = server.get46(userName, userId, searchParam);
		
		currentCall
				.enqueue(new Callback<JsonObject>() {
					@Override
					public void onFailure(final Call<JsonObject> call, final Throwable t) {
						
						if (call != currentCall) {
							
							return;
						}
						
						if (activity.refreshLayout != null) {
							
							activity.refreshLayout.setRefreshing(false);
						}
						
						String timeoutMessage = null;
						
						if (t.getMessage() != null) {
							
							timeoutMessage = "timeout";
							
							final boolean timeout =
									RetrofitFactory.isTimeout(t, timeoutMessage);
							
							if (timeout ||
								UrlUtils.messageContains(t, "unable") ||
								UrlUtils.messageContains(t, "failed to connect")) {
								
								activity.showConnectionError();
							}
						}
					}
					
					
					@Override
					public void onResponse(final Call<JsonObject> call,
										   final Response<JsonObject> response) {
						
						if (call != currentCall) {
							
							return;
						}
						
						if (activity.refreshLayout != null) {
							
							activity.refreshLayout.setRefreshing(false);
						}
						
						if (response.isSuccessful() && response.body() != null) {
							
							if (response.body()
								.has("password")) {
								
								if (activity != null) {
									
									activity.showSessionExpired();
								}
							}
							else {
								
								final Gson jsonParser = new Gson();
								
								GuestsJson guests = jsonParser.fromJson(response.body(), GuestsJson.class);
								
								// A null or empty guest list hides the recycler view and shows the
								// no-results text instead.
								if (guests.getGuests() != null && !guests.getGuests()
										.isEmpty()) {
									
									List<GuestJson> guestJsonList = guests.getGuests();
									
									List<GuestJson> selectedItemsList = null;
									
									// The selected list is read from the activity's parameters on
									// each reply, so the marks follow the current selection.
									selectedItemsList = activity.parameters.getSelectedGuestList();
									
									int pos = -1;
									
									//Mark the guests that were already selected
									for (GuestJson invieData : selectedItemsList) {
										
										// indexOf compares with equals, so whether a chosen guest
										// is found depends on GuestJson's equality, and only the
										// first match is marked.
										pos = guestJsonList.indexOf(invieData);
										
										if (pos != -1) {
											
											guestJsonList.get(pos)
													.setSelected(true);
										}
									}
									
									activity.noResultsText.setVisibility(View.GONE);
									
									activity.guestRecyclerView.setVisibility(View.VISIBLE);
									
									// A new adapter replaces the previous one on every successful
									// non-empty search.
									activity.selectedAdapter = new GuestAdapter(guestJsonList);
									
									activity.guestRecyclerView.setAdapter(activity.selectedAdapter);
								}
								else {
									
									activity.guestRecyclerView.setVisibility(View.GONE);
									
									activity.noResultsText.setVisibility(View.VISIBLE);
								}
							}
							
						}
						else
							if (response.code() == 203 || response.code() == 401) {
								
								// Status 203 and 401 show the session-expired message.
								if (activity != null) {
									
									activity.showSessionExpired();
								}
							}
							else
								if (response.code() == 408) {
									
									// Status 408 shows a connection error; other failing codes
									// only stop the spinner.
									activity.showConnectionError();
								}
					}
					
					
				});
	}
	
	
}
