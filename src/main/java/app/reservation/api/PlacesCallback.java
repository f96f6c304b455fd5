/*
 * Handles the server's list of places for the first reservation step. On a usable response it
 * replaces every place in the presenter's AreaRepository with the received ones, then asks the
 * activity to show the enabled places that Step1Presenter.getSelectedPlaces reads back. The
 * swipe-refresh indicator is stopped on both response and failure. Session-expired and
 * connection-error handling follows the same status rules as the other callbacks.
 */
package app.reservation.api;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.taldator.braletia.accessManagement.entity.PlaceJson;
import br.com.taldator.braletia.accessManagement.entity.PlacesAndAreasGroupsJson;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep1Activity;

import network.RetrofitFactory;

import app.util.UrlUtils;

import com.google.gson.JsonObject;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PlacesCallback implements Callback<JsonObject> {

    /**
     * Supplies the activity, the place repository and the filter that decides which stored places
     * are shown.
     */
    public final Step1Presenter presenter;

    public PlacesCallback(Step1Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // The refresh spinner stops for every response, before any outcome is decided, so it never
        // keeps spinning after an error.
        final SwipeRefreshLayout swipeRefreshLayout = presenter.activity.swipeRefresh;

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if ((response.isSuccessful()) && (response.body() != null)) {
            // A "password" key in the body signals an expired session.
            if (response.body().has("password")) {
                CreateReservationStep1Activity activity= this.presenter.activity;
                if (activity != null) {
                    activity.showSessionExpired();
                }
            } else if (response.body().has(PlacesAndAreasGroupsJson.PLACES_AND_AREAS_GROUPS_JSON_FIELD)) {
                PlacesAndAreasGroupsJson placesAndAreasGroupsJson = new Gson().fromJson(response.body(), PlacesAndAreasGroupsJson.class);

                if ((placesAndAreasGroupsJson.getPlacesAndAreasGroups() != null) && (!placesAndAreasGroupsJson.getPlacesAndAreasGroups().isEmpty())) {
                    // Clearing happens only when a non-empty list arrived, so an empty or missing
                    // list keeps the previously stored places on screen.
                    presenter.placeRepo.clear();
                    for (PlaceJson placeJson : placesAndAreasGroupsJson.getPlacesAndAreasGroups()) {
                        presenter.placeRepo.savePlace(placeJson);
                    }

                    // The list is read back from the repository after saving, so only places
                    // flagged enabled are shown.
                    presenter.activity.showPlaces(presenter.getSelectedPlaces());
                }
            } else {
                // A successful body lacking the places field is treated as an expired session.
                CreateReservationStep1Activity activity= this.presenter.activity;
                if (activity != null) {
                    activity.showSessionExpired();
                }
            }
        } else if ((response.code() == 203) || (response.code() == 401)) {
            CreateReservationStep1Activity activity= this.presenter.activity;
            if (activity != null) {
                activity.showSessionExpired();
            }
        } else if (response.code() == 408) {
            presenter.activity.showConnectionError();
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        final SwipeRefreshLayout swipeRefreshLayout = presenter.activity.swipeRefresh;

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (t.getMessage() != null) {
            // Only these message fragments show the connection error; other failures only stop the
            // refresh indicator.
            if ((RetrofitFactory.messageContains(t, "timeout")) || (UrlUtils.messageContains(t, "unable")) || (UrlUtils.messageContains(t, "failed to connect"))) {
                presenter.activity.showConnectionError();
            }
        }
    }
}
