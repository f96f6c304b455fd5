/*
 * Handles the server answer listing places and area groups for the first gateway creation step.
 * The refresh spinner is stopped first in both outcomes. A usable answer replaces the stored
 * places and asks the screen to show the super-user places. An answer with a password field or
 * without the places field, and codes 203 or 401, show an expired session. Code 408, or a failure
 * message naming a timeout or connection problem, shows a connection error.
 */
package app.invite;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.taldator.braletia.accessManagement.boundary.CreateGatewayStep1Activity;
import br.com.taldator.braletia.accessManagement.entity.PlaceJson;
import br.com.taldator.braletia.accessManagement.entity.PlacesAndAreasGroupsJson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.RetrofitFactory;
import app.util.UrlUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class GatewayPlacesCallback implements Callback<JsonObject> {

    public final GatewayStep1Presenter step1;

    public GatewayPlacesCallback(GatewayStep1Presenter step1) {
        this.step1 = step1;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        SwipeRefreshLayout refreshLayout = step1.activity.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        CreateGatewayStep1Activity activity = step1.activity;
        // Retrofit counts every 2xx code as successful, so a 203 reaches the session branch only
        // when its body is empty; failing codes other than 203, 401 and 408 return silently.
        if (!response.isSuccessful() || response.body() == null) {
            if (response.code() == 203 || response.code() == 401) {
                if (activity != null) {
                    activity.showSessionExpired();
                }
            } else if (response.code() == 408) {
                activity.showConnectionError();
            }
            return;
        }

        if (response.body().has("password")) {
            if (activity != null) {
                activity.showSessionExpired();
            }
        } else if (response.body().has(PlacesAndAreasGroupsJson.PLACES_AND_AREAS_GROUPS_JSON_FIELD)) {
            Gson gson = new Gson();
            PlacesAndAreasGroupsJson placesAndAreasGroups = gson.fromJson(response.body(), PlacesAndAreasGroupsJson.class);
            // A null or empty list leaves the stored places untouched and the screen unchanged;
            // otherwise the repository is cleared before saving, so places missing from the answer
            // are dropped.
            if (placesAndAreasGroups.getPlacesAndAreasGroups() != null && !placesAndAreasGroups.getPlacesAndAreasGroups().isEmpty()) {
                step1.areaRepository.clear();
                for (PlaceJson place : placesAndAreasGroups.getPlacesAndAreasGroups()) {
                    step1.areaRepository.savePlace(place);
                }
                activity.showPlaces(step1.getSuperUsers());
            }
        } else if (activity != null) {
            activity.showSessionExpired();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        SwipeRefreshLayout refreshLayout = step1.activity.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Only failures whose message contains one of the three phrases are reported; any other
        // failure just stops the spinner.
        if (t.getMessage() != null && (RetrofitFactory.messageContains(t, "timeout")
                || UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect"))) {
            step1.activity.showConnectionError();
        }
    }
}
