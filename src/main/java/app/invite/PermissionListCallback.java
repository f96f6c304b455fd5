/*
 * Handles the reply listing places and area groups for the mobile user and saves the places into
 * the presenter's place store. When silent is set, connection problems from a failure or a 408
 * reply do not reach the view. A body with a password field, a body without the places field, and
 * codes 203 and 401 only hide the loading state on the view, which is cast to MainFragment.
 */
package app.invite;

import android.util.Log;

import br.com.taldator.braletia.accessManagement.entity.PlaceJson;
import br.com.taldator.braletia.accessManagement.entity.PlacesAndAreasGroupsJson;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import app.listeners.PermissionCallback;
import app.braletia.open.MainFragment;
import network.RetrofitFactory;
import app.util.UrlUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PermissionListCallback implements Callback<JsonObject> {
    public final PermissionListPresenter presenter;
    /**
     * When true, network failures and 408 replies leave the view untouched.
     */
    public final boolean silent;

    public PermissionListCallback(PermissionListPresenter permissionListPresenter, boolean z, long j) {
        this.presenter = permissionListPresenter;
        this.silent = z;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        System.currentTimeMillis();
        PermissionListPresenter permissionListPresenter = this.presenter;
        // Only failures whose message mentions timeout, unable or failed to connect reach the
        // view; other failures are dropped.
        if ((th != null && th.getMessage() != null && RetrofitFactory.messageContains(th, "timeout")) || UrlUtils.messageContains(th, "unable") || UrlUtils.messageContains(th, "failed to connect")) {
            PermissionCallback permissionCallback = permissionListPresenter.view;
            if (permissionCallback != null && !this.silent) {
                ((MainFragment) permissionCallback).showLoading();
            }
        }
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Log.e(">>>>>> ", "PermissionListPresenter get_areas_groups_for_mobile response.body() -> " + (response.body() != null ? response.body().toString() : "NULL"));
        Log.e(">>>>>> ", "PermissionListPresenter get_areas_groups_for_mobile " + response.body());
        if (response.isSuccessful() && response.body() != null) {
            if (response.body().has("password")) {
                PermissionCallback permissionCallback = this.presenter.view;
                if (permissionCallback != null) {
                    ((MainFragment) permissionCallback).hideLoading();
                }
            } else if (response.body().has(PlacesAndAreasGroupsJson.PLACES_AND_AREAS_GROUPS_JSON_FIELD)) {
                // The whole body is mapped onto PlacesAndAreasGroupsJson with Gson. A successful
                // store makes no view call, so the loading state is left as it was.
                PlacesAndAreasGroupsJson placesAndAreasGroupsJson = new Gson().fromJson(response.body(), PlacesAndAreasGroupsJson.class);
                // The stored places are cleared whenever the new list is present, even if empty. A
                // missing list keeps the places saved before.
                if (placesAndAreasGroupsJson.getPlacesAndAreasGroups() != null) {
                    this.presenter.placePresenter.clear();
                    // Example: a list of three places clears the store and makes three savePlace
                    // calls; an empty list clears it and saves nothing.
                    for (PlaceJson save : placesAndAreasGroupsJson.getPlacesAndAreasGroups()) {
                        this.presenter.placePresenter.savePlace(save);
                    }
                }
            } else {
                PermissionCallback permissionCallback2 = this.presenter.view;
                if (permissionCallback2 != null) {
                    ((MainFragment) permissionCallback2).hideLoading();
                }
            }
        } else if (response.code() == 203 || response.code() == 401) {
            PermissionCallback permissionCallback3 = this.presenter.view;
            if (permissionCallback3 != null) {
                ((MainFragment) permissionCallback3).hideLoading();
            }
        } else if (response.code() == 408 && !this.silent) {
            PermissionCallback permissionCallback4 = this.presenter.view;
            if (permissionCallback4 != null) {
                ((MainFragment) permissionCallback4).showLoading();
            }
        }
    }
}
