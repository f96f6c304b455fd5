/*
 * Works through the presenter: its view gets the spinner, loading and list updates, and its
 * doorPresenter store is read and rewritten. Both outcomes first stop the swipe spinner when the
 * fragment is attached. On a usable answer, places with no permissions are dropped; if the rest
 * differs from what the store returns, all stored permissions are deleted, each received one is
 * written in its own transaction, and the list is reloaded from the store for display. Failures
 * show stored permissions unless they look like connection problems, which show loading when the
 * sync is not silent.
 */
package app.invite;

import android.util.Log;

import br.com.taldator.braletia.accessManagement.entity.AreaGroupJson;
import br.com.taldator.braletia.accessManagement.entity.PermissionJson;
import br.com.taldator.braletia.accessManagement.entity.PlacesAndPermissionsJson;

import io.realm.Realm;

import app.listeners.PermissionCallback;
import app.listeners.PermissionListFragment;
import app.braletia.open.MainFragment;
import app.persistence.UserStore;
import records.PermissionRealm;
import records.RealmAreaGroupId;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.RetrofitFactory;
import app.util.UrlUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

/**
 * Receives permissions grouped by place and mirrors them into local PermissionRealm records.
 */
public final class PermissionsSyncCallback implements Callback<JsonObject> {
    public final PermissionListPresenter presenter;
    /**
     * When true, timeout and connection failures leave the view's loading state alone.
     */
    public final boolean silent;

    public PermissionsSyncCallback(PermissionListPresenter presenter, boolean silent, long time) {
        this.presenter = presenter;
        this.silent = silent;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Log.e(">>>>>> ", "GET PERMISSIONS ON FAILURE");
        System.currentTimeMillis();
        // The view is cast to PermissionListFragment here and to MainFragment on other paths, so
        // it must be castable to both.
        PermissionCallback view = presenter.view;
        if (view != null) { // UI is visible
            PermissionListFragment fragment = (PermissionListFragment) view;
            if (fragment.isAdded()) {
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
        }
        // Failures without 'timeout', 'unable' or 'failed to connect' in the message show the
        // stored permissions; the rest show loading.
        if ((t == null || t.getMessage() == null || !RetrofitFactory.messageContains(t, "timeout"))
                && !UrlUtils.messageContains(t, "unable") && !UrlUtils.messageContains(t, "failed to connect")) {
            // if local data can be accessed, do it
            if (presenter.view != null) {
                // load from local storage
                ArrayList<PlacesAndPermissionsJson> placesAndPermissionsJsons = presenter.doorPresenter.loadPlacesAndPermissions();
                ((PermissionListFragment) view).showPermissions(placesAndPermissionsJsons);
            }
        } else {
            if (view != null && !silent) {
                ((MainFragment) view).showLoading();
            }
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Log.e(">>>>>> ", "get_permissions_from_places = " + response.body());
        PermissionCallback view = presenter.view;
        if (view != null) { // UI is visible
            PermissionListFragment fragment = (PermissionListFragment) view;
            if (fragment.isAdded()) {
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
        }
        if (response.isSuccessful() && response.body() != null) {
            // A password field in the body means no permission data; the view only leaves its
            // loading state.
            if (response.body().has("password")) {
                if (view != null) {
                    ((MainFragment) view).hideLoading();
                }
            } else if (response.body().has(PlacesAndPermissionsJson.PLACES_AND_PERMISSIONS_JSON_FIELD)) {
                Gson gson = new Gson();
                // The token subclass keeps the list's element type, so Gson yields
                // PlacesAndPermissionsJson objects.
                TypeToken<ArrayList<PlacesAndPermissionsJson>> typeToken = new PermissionsTypeToken();
                ArrayList<PlacesAndPermissionsJson> placesAndPermissionsJsons = (ArrayList<PlacesAndPermissionsJson>) gson.fromJson(response.body().get(PlacesAndPermissionsJson.PLACES_AND_PERMISSIONS_JSON_FIELD), typeToken.getType());
                UserStore userStore = presenter.doorPresenter;
                if (userStore != null) {
                    ArrayList<PlacesAndPermissionsJson> oldPlacesWithPermissions = userStore.loadPlacesAndPermissions();

                    // Only places with at least one permission are compared and saved. Example: of
                    // place A with two permissions and place B with none, only A is kept, so B
                    // counts as absent.
                    ArrayList<PlacesAndPermissionsJson> placesAndPermissionsWithPermissions = new ArrayList<>();
                    for (PlacesAndPermissionsJson place : placesAndPermissionsJsons) {
                        if (place.getPermissions() != null && place.getPermissions().size() > 0) {
                            placesAndPermissionsWithPermissions.add(place);
                        }
                    }
                    // If the filtered list equals what the store returns, nothing is written and
                    // the view is not refreshed.
                    if (!oldPlacesWithPermissions.equals(placesAndPermissionsWithPermissions)) {
                        // Check if the new values for places and permissions differ from the values already in local database
                        Realm realm = userStore.realm;
                        // Deletion and writing use separate transactions, so between them the
                        // store holds no permissions.
                        realm.beginTransaction();
                        // Every PermissionRealm record is removed, not only those of the returned places,
                        // so permissions absent from the answer also disappear locally.
                        realm.where(PermissionRealm.class).findAll().deleteAllFromRealm();
                        realm.commitTransaction();

                        // Update local database with the new set of places and permissions
                        if (placesAndPermissionsWithPermissions.size() > 0) {
                            for (PlacesAndPermissionsJson place : placesAndPermissionsWithPermissions) {
                                for (PermissionJson permission : place.getPermissions()) {
                                    // The place id is copied onto the permission first because it
                                    // becomes the record's extra field.
                                    permission.setPlaceId(place.getId());
                                    Realm realm2 = userStore.realm;
                                    // Each permission gets its own transaction, so permissions
                                    // written before a later one fails stay committed.
                                    realm2.beginTransaction();
                                    PermissionRealm permissionEntity = new PermissionRealm();
                                    // Fields map by position, not name: id into offset, access
                                    // group name into note, name into heading, observations into
                                    // subtitle, and timezone times, whole-day flag and weekdays
                                    // into startTime, endTime, archived and signature.
                                    permissionEntity.offset = permission.getId();
                                    permissionEntity.note = permission.getAccessGroup().getName();
                                    permissionEntity.heading = permission.getName();
                                    permissionEntity.subtitle = permission.getObservations();
                                    permissionEntity.amount = permission.getTimezone().getId(); // Amount corresponds to Timezone id
                                    permissionEntity.footer = permission.getTimezone().getName(); // Footer corresponds to Timezone name.
                                    permissionEntity.extra = permission.getPlaceId();
                                    permissionEntity.startTime = permission.getTimezone().getStart_time();
                                    permissionEntity.endTime = permission.getTimezone().getEnd_time();
                                    permissionEntity.archived = permission.getTimezone().isWhole_day();
                                    permissionEntity.signature = permission.getTimezone().getWeekdays();
                                    // One RealmAreaGroupId per area group, holding that group's id, in the
                                    // order received.
                                    io.realm.RealmList<RealmAreaGroupId> pieces = new io.realm.RealmList<>();
                                    for (AreaGroupJson areaGroupJson : permission.getAreasGroups()) {
                                        RealmAreaGroupId sequenceEntity = new RealmAreaGroupId();
                                        sequenceEntity.sequence = areaGroupJson.getId();
                                        pieces.add(sequenceEntity);
                                    }
                                    permissionEntity.pieces = pieces;

                                    // Inserts, or updates the record with the same primary key, so
                                    // two permissions sharing a key end with the later one's
                                    // values.
                                    realm2.copyToRealmOrUpdate(permissionEntity);
                                    realm2.commitTransaction();
                                }
                            }
                        }
                        // The list shown is reread from the store rather than taken from the
                        // answer.
                        ArrayList<PlacesAndPermissionsJson> permissionsJsonAfterSync = userStore.loadPlacesAndPermissions();

                        if (view != null) {
                            ((PermissionListFragment) view).showPermissions(permissionsJsonAfterSync);
                        }
                    }
                }
            } else {
                if (view != null) {
                    ((MainFragment) view).hideLoading();
                }
            }
        } else if (response.code() == 203 || response.code() == 401) {
            if (view != null) {
                ((MainFragment) view).hideLoading();
            }
        } else if (response.code() == 408) { // Timeout
            if (!silent && view != null) {
                PermissionCallback iView = view;
                ((MainFragment) iView).showLoading();
            }
        }
    }
}
