/*
 * Receives the invite list from the server, mirrors it into the local invite store and refreshes
 * the invite list screen, using the sync context for view and store. Both outcomes first stop the
 * pull-to-refresh spinner when the fragment is attached. On a usable answer that differs from what
 * is stored, invites not created by the user and their linked day, link, number and range records
 * are deleted, the new invites are saved, and the list is reloaded from the store for display.
 * Failures show the stored invites or, for connection problems, the loading state unless the sync
 * is silent.
 */
package app.invite;

import android.util.Log;

import br.com.taldator.braletia.accessManagement.entity.InviteJson;
import br.com.taldator.braletia.accessManagement.entity.PlacesAndInvitesJson;

import io.realm.Realm;
import io.realm.RealmQuery;
import java.util.Iterator;

import app.listeners.InviteListView;
import app.listeners.InviteListFragment;
import app.braletia.open.MainFragment;
import app.persistence.InviteStore;
import records.OneDayRealm;
import records.InviteRealm;
import records.LinkRecord;
import records.NumberRecord;
import records.RangeBounds;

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
 * Callback class to receive the Invite list from server.
 */
public final class InvitesSyncCallback implements Callback<JsonObject> {

    public final InvitesSyncContext context;
    /**
     * When true, timeout and connection failures do not switch the view to its loading state.
     */
    public final boolean silent;

    /**
     * Callback constructor.
     * @param presenter The invite list presenter.
     * @param silent Defines if the sync is silent.
     * @param time Not used.
     */
    public InvitesSyncCallback(InvitesSyncContext presenter, boolean silent, long time) {
        this.context = presenter;
        this.silent = silent;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        System.currentTimeMillis();
        InviteListView view = context.view;
        if (view != null) { // UI is visible
            // The view is cast to InviteListFragment here and to MainFragment on other paths, so
            // it must be castable to both.
            InviteListFragment fragment = (InviteListFragment) view;
            if (fragment.isAdded()) {
                // isAdded guards against touching the layout of a fragment that is not attached to
                // an activity.
                fragment.refreshLayout.setRefreshing(false);
            }
        }
        // Failures whose message names none of 'timeout', 'unable' or 'failed to connect' show the
        // stored places with invites; for example, a message containing 'timeout' takes the
        // loading branch instead.
        if ((t == null || t.getMessage() == null || !RetrofitFactory.messageContains(t, "timeout"))
                && !UrlUtils.messageContains(t, "unable") && !UrlUtils.messageContains(t, "failed to connect")) {
            // if local data can be accessed, do it
            if (context.view != null) {
                // load from local storage
                ArrayList<PlacesAndInvitesJson> placesAndInvitesJsons = context.invitesRepo.loadPlacesWithInvites();
                ((InviteListFragment) view).showInvites(placesAndInvitesJsons);
            }
        } else {
            if (view != null && !silent) {
                ((MainFragment) view).showLoading();
            }
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Log.e(">>>>>> ", "get_invites_from_user response.message() " + response.message());
        Log.e(">>>>>> ", "get_invites_from_user response.raw() " + response.raw());
        Log.e(">>>>>> ", "get_invites_from_user response.body() " + (response.body()!=null?response.body().toString():"NULL"));
        InviteListView view = context.view;
        if (view != null) { // UI is visible
            InviteListFragment fragment = (InviteListFragment) view;
            if (fragment.isAdded()) {
                fragment.refreshLayout.setRefreshing(false);
            }
        }
        if (response.isSuccessful() && response.body() != null) {
            // A body carrying a password field is not treated as invite data; the view only leaves
            // its loading state.
            if (response.body().has("password")) {
                if (view != null) {
                    ((MainFragment) view).hideLoading();
                }
            } else if (response.body().has(PlacesAndInvitesJson.PLACES_AND_INVITES_JSON_FIELD)) {
                Gson gson = new Gson();
                // The subclass token keeps the generic ArrayList<PlacesAndInvitesJson> type at
                // runtime, so Gson builds typed elements instead of raw maps.
                TypeToken<ArrayList<PlacesAndInvitesJson>> typeToken = new InvitesTypeToken();
                ArrayList<PlacesAndInvitesJson> placesAndInvitesJsons = (ArrayList<PlacesAndInvitesJson>) gson.fromJson(response.body().get(PlacesAndInvitesJson.PLACES_AND_INVITES_JSON_FIELD), typeToken.getType());
                // Gson yields null for a JSON null field; replacing it with an empty list means
                // such an answer counts as no invites and clears the server invites below.
                if (placesAndInvitesJsons == null) {
                    placesAndInvitesJsons = new ArrayList<>();
                }
                InviteStore store = context.invitesRepo;
                if (store != null) {
                    ArrayList<PlacesAndInvitesJson> oldPlacesWithInvites = store.loadPlacesWithInvites();
                    // Equality relies on PlacesAndInvitesJson.equals; when the server list equals
                    // the stored one, nothing is written and the view is not refreshed.
                    if (!oldPlacesWithInvites.equals(placesAndInvitesJsons)) {
                        // The new values differ from the local database: remove the stored invites and their linked records
                        Realm realm = store.realm;
                        // All deletions share one transaction, so the store moves from the old set
                        // to the cleared set in a single commit.
                        realm.beginTransaction();
                        RealmQuery inviteQuery = realm.where(InviteRealm.class);
                        // Only invites with isInviteCreatedByUser false are touched; invites the
                        // user created keep their linked records.
                        inviteQuery.equalTo("isInviteCreatedByUser", Boolean.FALSE);
                        io.realm.RealmResults invites = inviteQuery.findAll();
                        Iterator inviteIterator = invites.iterator();
                        while (inviteIterator.hasNext()) {
                            InviteRealm invite = (InviteRealm) inviteIterator.next();
                            RealmQuery idTripleQuery = realm.where(OneDayRealm.class);
                            idTripleQuery.equalTo("invite_id", invite.getId());
                            idTripleQuery.findAll().deleteAllFromRealm();
                            RealmQuery linkRecordQuery = realm.where(LinkRecord.class);
                            linkRecordQuery.equalTo("invite_id", invite.getId());
                            linkRecordQuery.findAll().deleteAllFromRealm();
                            RealmQuery numberRecordQuery = realm.where(NumberRecord.class);
                            numberRecordQuery.equalTo("invite_id", invite.getId());
                            numberRecordQuery.findAll().deleteAllFromRealm();
                            RealmQuery rangeBoundsQuery = realm.where(RangeBounds.class);
                            rangeBoundsQuery.equalTo("invite_id", invite.getId());
                            rangeBoundsQuery.findAll().deleteAllFromRealm();
                        }
                        RealmQuery remainingInvitesQuery = realm.where(InviteRealm.class);
                        remainingInvitesQuery.equalTo("isInviteCreatedByUser", Boolean.FALSE);
                        remainingInvitesQuery.findAll().deleteAllFromRealm();
                        realm.commitTransaction();

                        // Update local database with the new set of invites
                        if (placesAndInvitesJsons.size() > 0) {
                            for (PlacesAndInvitesJson place : placesAndInvitesJsons) {
                                for (InviteJson invite : place.getInvites()) {
                                    store.saveInvite(invite, false);
                                }
                            }
                        }
                        // The display list is reread from the store, so the screen shows what was
                        // persisted, including invites the user created.
                        ArrayList<PlacesAndInvitesJson> placesAndInvitesJsonsAfterSync = store.loadPlacesWithInvites();

                        if (view != null) {
                            ((InviteListFragment) view).showInvites(placesAndInvitesJsonsAfterSync);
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
            if (!silent && context.view != null) {
                InviteListView iView = context.view;
                ((MainFragment) iView).showLoading();
            }
        }
    }
}
