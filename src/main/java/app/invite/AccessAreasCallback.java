/*
 * Handles the server reply that lists places and their area groups for the access screen.
 * onResponse parses the JSON body with Gson and replaces the contents of the presenter's area
 * repository place by place. It then shows the invite button on the second pager page only when
 * some area group allows inviting, and refreshes the current fragment. A body with a "password"
 * key, any other successful body without the places field, and codes 203 and 401 only hide the
 * loading indicator. The repository and view come from the shared AccessPresenterState, and the
 * view is cast to both AccessFragment and MainFragment, so it must be both.
 */
package app.invite;

import android.util.Log;
import android.view.View;

import br.com.taldator.braletia.accessManagement.entity.AreaGroupJson;
import br.com.taldator.braletia.accessManagement.entity.PlaceJson;
import br.com.taldator.braletia.accessManagement.entity.PlacesAndAreasGroupsJson;

import network.RetrofitFactory;
import app.listeners.AccessFragment;
import app.listeners.InviteCreatedByUserFragment;
import app.util.UrlUtils;
import app.braletia.open.MainFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class AccessAreasCallback implements Callback<JsonObject> {

    /**
     * Both flags are set to true by the single constructor.
     */
    public final boolean reloadOnSuccess;
    public final boolean retryOnError;

    public final AccessPresenterState presenter;

    public AccessAreasCallback(AccessPresenterState presenter) {
        this.presenter = presenter;
        reloadOnSuccess = true;
        retryOnError = true;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {

        // Only a timeout or a connection failure, told apart by text in the throwable's message,
        // can reach the view; any other failure is ignored.
        if (t != null && t.getMessage() != null && RetrofitFactory.isTimeout(t, "timeout")
                || UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect")) {
            if (presenter.view != null) {
                if (!retryOnError) {
                    ((AccessFragment) presenter.view).refreshCurrentFragment();
                    ((MainFragment) presenter.view).showLoading();
                }
            }
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Logs the status message and the body at error level for every response, before any
        // branch is taken.
        Log.e(">>>>>> ", "AccessPresenter get_areas_groups_for_mobile response.message() " + response.message());
        Log.e(">>>>>> ", "AccessPresenter get_areas_groups_for_mobile response.raw() "
                + (response.body() == null ? null : response.body()));
        // A 203 with a body is handled in this branch; a 203 with no body falls to the 203/401
        // branch below and only hides the loading indicator.
        if (response.isSuccessful() && response.body() != null) {
            // A body carrying a "password" key holds no places, so it only hides the loading
            // indicator.
            if (response.body().has("password")) {
                if (presenter.view != null) {
                    ((MainFragment) presenter.view).hideLoading();
                }
            } else if (response.body().has(PlacesAndAreasGroupsJson.PLACES_AND_AREAS_GROUPS_JSON_FIELD)) {
                // Gson maps the whole body, not just the places field, onto
                // PlacesAndAreasGroupsJson.
                PlacesAndAreasGroupsJson arrayPlacesAndAreasGroups = new Gson().fromJson(response.body(), PlacesAndAreasGroupsJson.class);
                // A null list leaves the repository and the view as they were. An empty one clears
                // them.
                if (arrayPlacesAndAreasGroups.getPlacesAndAreasGroups() != null) {
                    // Without a repository the method returns here, so neither the invite button
                    // nor the fragment is touched.
                    if (presenter.areaRepository != null)
                        presenter.areaRepository.clear();
                    else return;
                    // The add button is shown only when some area group allows inviting.
                    boolean canInvite = false;
                    // Every place is saved, but the scan of area groups stops once one allows
                    // inviting: the inner break ends the current place and the outer check skips
                    // scanning later places.
                    for (PlaceJson place : arrayPlacesAndAreasGroups.getPlacesAndAreasGroups()) {
                        if (!canInvite) {
                            // While canInvite is still false, each place must return a non-null
                            // group list, or this loop throws.
                            for (AreaGroupJson area : place.getAreasGroups()) {
                                if (area.isCanInvite()) {
                                    canInvite = true;
                                    break;
                                }
                            }
                        }
                        presenter.areaRepository.savePlace(place);
                    }

                    if (presenter.view != null) {
                        // The page at index 1 of the pager adapter is cast to
                        // InviteCreatedByUserFragment; its floatingButton is checked for null
                        // before each use.
                        InviteCreatedByUserFragment userFragment = (InviteCreatedByUserFragment)
                                ((AccessFragment) presenter.view).pagerAdapter.getFragment(1);
                        if (canInvite) {
                            if (userFragment.floatingButton != null) {
                                userFragment.floatingButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (userFragment.floatingButton != null) {
                                userFragment.floatingButton.setVisibility(View.GONE);
                            }
                        }
                        // The refresh runs after the repository is rebuilt, so the current page
                        // reads the new places.
                        if (reloadOnSuccess)
                            ((AccessFragment) presenter.view).refreshCurrentFragment();
                    }
                }
            } else if (presenter.view != null) {
                ((MainFragment) presenter.view).hideLoading();
            }
        } else if (response.code() == 203 || response.code() == 401) {
            if (presenter.view != null) {
                ((MainFragment) presenter.view).hideLoading();
            }
        } else if (response.code() == 408) {
            if (!retryOnError) {
                ((MainFragment) presenter.view).showLoading();
            }
        }
    }
}
