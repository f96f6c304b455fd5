/*
 * Handles the reply to the places request of the reservations tab. A body with a password key ends
 * the session. A body with the places field is parsed with Gson and, if it holds at least one
 * place, replaces every stored place and starts a reservation reload. Any other body also ends the
 * session.
 */
package app.reservation.api;

import br.com.taldator.braletia.accessManagement.entity.PlaceJson;
import br.com.taldator.braletia.accessManagement.entity.PlacesAndAreasGroupsJson;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the places response for the reservations tab: the stored places (whose reservation
 * tokens the reservation calls use) are replaced by the received ones.
 */
public final class PermissionListCallback implements Callback<JsonObject> {

    public final ReservationListPresenter presenter;

    public PermissionListCallback(ReservationListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if ((response.isSuccessful()) && (response.body() != null)) {
            if (response.body().has("password")) {
                presenter.sessionEnded();
            } else if (response.body().has(PlacesAndAreasGroupsJson.PLACES_AND_AREAS_GROUPS_JSON_FIELD)) {
                PlacesAndAreasGroupsJson placesAndAreasGroupsJson = new Gson().fromJson(response.body(), PlacesAndAreasGroupsJson.class);

                // An empty or missing list leaves the stored places as they are and asks for no
                // reload.
                if ((placesAndAreasGroupsJson.getPlacesAndAreasGroups() != null) && (!placesAndAreasGroupsJson.getPlacesAndAreasGroups().isEmpty())) {
                    // Clearing first means places absent from the reply are dropped rather than
                    // kept beside the new ones.
                    presenter.placeRepo.clear();
                    for (PlaceJson placeJson : placesAndAreasGroupsJson.getPlacesAndAreasGroups()) {
                        presenter.placeRepo.savePlace(placeJson);
                    }
                    // The reservations are asked with the tokens of the places just stored.
                    presenter.reloadReservations();
                }
            } else {
                presenter.sessionEnded();
            }
        } else {
            // Codes 203, 401 and 408 are handled there.
            presenter.showErrorAnswer(response);
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        presenter.showCallFailure(t);
    }
}
