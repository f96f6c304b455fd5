/*
 * Searches the guests of an event's place and fills the add-more-guests screen's list.
 * searchGuests sends a request with the stored user's token and id, and only the newest request
 * counts. It cancels the previous call, and both callbacks ignore replies from any call that is no
 * longer current. In the results, guests already in the event are marked selected and their ids
 * are added to the activity's excluded set before a new GuestAdapter is attached. An empty result
 * shows the no-results view instead. Expired sessions and connection errors are reported to the
 * activity.
 */
package app.invite;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.accessManagement.boundary.InviteAddMoreGuestsActivity;
import br.com.taldator.braletia.accessManagement.entity.EventJson;
import br.com.taldator.braletia.accessManagement.entity.GuestJson;
import br.com.taldator.braletia.accessManagement.entity.GuestsJson;
import br.com.taldator.braletia.accessManagement.entity.GuestsSearchJson;
import br.com.taldator.braletia.accessManagement.entity.InviteDataJson;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import app.access.adapter.GuestAdapter;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import network.RetrofitFactory;
import app.persistence.UserStore;
import app.util.UrlUtils;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InviteAddMoreGuestsController {
    public BraletiaServer server;
    public final InviteAddMoreGuestsActivity activity;
    public UserStore repository;
    /**
     * The latest search request. The callbacks compare against it to drop replies from searches
     * that were replaced.
     */
    private Call<JsonObject> currentCall;

    public InviteAddMoreGuestsController(InviteAddMoreGuestsActivity activity, BraletiaServer server, Realm realm) {
        this.server = server;
        this.activity = activity;
        repository = new UserStore(realm, 2);
    }

    public void searchGuests(EventJson selectedEvent, String query) {
        // Queries of one or two characters send nothing; null, empty and longer queries are sent.
        // For example, "ab" sends nothing, "abc" sends with limit 25 and "" sends with limit 5.
        if (query == null || query.isEmpty() || query.length() >= 3) {
            if (this.activity.refreshLayout != null) {
                this.activity.refreshLayout.setRefreshing(true);
            }

            // The stored user provides the mobile token and the id that go with the request.
            UserJson userJson = repository.loadUser();

            GuestsSearchJson guestsSearchJson = new GuestsSearchJson();
            guestsSearchJson.setPlaceAlias(selectedEvent.getPlaceAlias());
            // Every search starts from the first result; no paging happens here.
            guestsSearchJson.setOffset(0);
            guestsSearchJson.setSearchString(query);

            // An empty query asks for a short list of 5, and a typed query asks for up to 25.
            if (query == null || query.isEmpty()) {
                guestsSearchJson.setLimit(5);
            } else {
                guestsSearchJson.setLimit(25);
            }

            // A cancelled call can still reach onFailure; the identity checks in the callbacks
            // make it return early.
            if (currentCall != null) {
                currentCall.cancel();
            }
            Call<JsonObject> call = server.get46(userJson.getMobileToken(), String.valueOf(userJson.getId()), guestsSearchJson);
            // Stored before enqueue, so the reply to this call is already recognised as current
            // when it arrives.
            currentCall = call;
            call.enqueue(new Callback<JsonObject>() {

                @Override
                public void onResponse(Call<JsonObject> requestCall, Response<JsonObject> response) {
                    // A reply from a replaced search returns without stopping the spinner, because
                    // the newer search still owns it.
                    if (requestCall != currentCall) {
                        return;
                    }

                    if (InviteAddMoreGuestsController.this.activity.refreshLayout != null) {
                        InviteAddMoreGuestsController.this.activity.refreshLayout.setRefreshing(false);
                    }

                    List<GuestJson> guests;
                    GuestsJson guestsJson;
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().has("password")) {
                            if (InviteAddMoreGuestsController.this.activity != null) {
                                InviteAddMoreGuestsController.this.activity.showSessionExpired();
                            }
                        } else {
                            guestsJson = new Gson().fromJson(response.body(), GuestsJson.class);
                            guests = guestsJson.getGuests();
                            // A null list and an empty list are treated the same way: the list is
                            // hidden and the no-results view is shown.
                            if (guests == null || guests.isEmpty()) {
                                InviteAddMoreGuestsController.this.activity.recyclerView.setVisibility(View.GONE);
                                InviteAddMoreGuestsController.this.activity.noResultsView.setVisibility(View.VISIBLE);
                            } else {
                                // marcar os convidados que já estão no evento
                                for (InviteDataJson data : InviteAddMoreGuestsController.this.activity.event.getInviteEventData()) {
                                    InviteAddMoreGuestsController.this.activity.excludedGuestIds.add(data.getGuestData().getId());
                                    GuestJson guest = new GuestJson();
                                    guest.setId(data.getGuestData().getId());
                                    int index = guests.indexOf(guest);
                                    if (index != -1) {
                                        guests.get(index).setSelected(true);
                                    }
                                }

                                InviteAddMoreGuestsController.this.activity.noResultsView.setVisibility(View.GONE);
                                InviteAddMoreGuestsController.this.activity.recyclerView.setVisibility(View.VISIBLE);
                                // A new layout manager and adapter are created on every search,
                                // replacing the previous list completely.
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(InviteAddMoreGuestsController.this.activity);
                                InviteAddMoreGuestsController.this.activity.recyclerView.setLayoutManager(layoutManager);
                                GuestAdapter adapter = new GuestAdapter(guests);
                                InviteAddMoreGuestsController.this.activity.recyclerView.setAdapter(adapter);
                            }
                        }
                    } else {
                        // Other error codes leave the current list unchanged, with the spinner
                        // already stopped.
                        if (response.code() == 203 || response.code() == 401) {
                            if (InviteAddMoreGuestsController.this.activity != null) {
                                InviteAddMoreGuestsController.this.activity.showSessionExpired();
                            }
                        } else if (response.code() == 408) {
                            InviteAddMoreGuestsController.this.activity.showConnectionError();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> requestCall, Throwable t) {
                    // The same stale-call check as in onResponse; it also covers the failure
                    // raised by cancelling an older call.
                    if (requestCall != currentCall) {
                        return;
                    }
                    if (InviteAddMoreGuestsController.this.activity.refreshLayout != null) {
                        InviteAddMoreGuestsController.this.activity.refreshLayout.setRefreshing(false);
                    }

                    // Only timeout and connection messages show an error; other failures just stop
                    // the spinner.
                    if (t.getMessage() != null && (RetrofitFactory.messageContains(t, "timeout") || UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect"))) {
                        InviteAddMoreGuestsController.this.activity.showConnectionError();
                    }
                }
            });
        }
    }
}
