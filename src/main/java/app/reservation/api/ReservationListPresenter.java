/*
 * Loads, stores and shows the user's reservations. reloadReservations sends one request per stored
 * place that has a token and collects the replies into TransferRecord rows. Once the last reply
 * arrives, finishReload writes them to Realm and hands a detached copy to the fragment. The
 * callback classes of this package reuse sessionEnded, showErrorAnswer, showCallFailure,
 * showToast, deleteLocalReservation and loadLocalReservations. Every UI call goes through the
 * fragment field, which is checked for null first.
 */
package app.reservation.api;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.reservationManagment.entity.ReservationJson;
import br.com.taldator.braletia.reservationManagment.entity.ReservationsJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import java.util.ArrayList;
import java.util.List;

import records.PlaceRealm;
import records.TransferRecord;

import app.persistence.AreaRepository;
import app.persistence.UserStore;
import app.reservation.listeners.ReservationsFragment;

import network.RetrofitFactory;

import app.util.UrlUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter of the reservations tab. Reservations are asked place by place (GET /ru/myreservations
 * with the place's reservation token) and kept in Realm as TransferRecord rows, each holding its
 * place as JSON.
 */
public final class ReservationListPresenter {

    public ReservationsFragment fragment;
    public BraletiaServer server;
    public UserStore userRepo;
    public AreaRepository placeRepo;
    /**
     * The Realm instance is also handed to both repositories; the writes made here are wrapped in
     * begin and commit transaction calls.
     */
    public Realm realm;

    public ReservationListPresenter(ReservationsFragment fragment, BraletiaServer server, Realm realm) {
        this.fragment = fragment;
        this.server = server;
        this.realm = realm;
        this.userRepo = new UserStore(realm, 2);
        this.placeRepo = new AreaRepository(realm);
    }

    /**
     * Swipe to refresh: reloads the reservations from the server.
     */
    public final void refresh() {
        reloadReservations();
    }

    /**
     * Asks every stored place that takes reservations for the user's reservations. When all places
     * have answered, the stored rows are replaced by the received ones (only added to, if some place
     * failed) and the list is shown again.
     */
    public final void reloadReservations() {
        final UserJson user = userRepo.loadUser();
        final List<PlaceRealm> places = new ArrayList<>();
        for (PlaceRealm place : placeRepo.getAll()) {
            // Only places with a token are asked, since the token goes into each request.
            if (place.getToken() != null) {
                places.add(place);
            }
        }

        // With no such place, finishReload runs at once as a complete load, so every stored
        // reservation is deleted and an empty list is shown.
        if (places.isEmpty()) {
            finishReload(new ArrayList<TransferRecord>(), true);
            return;
        }

        final ArrayList<TransferRecord> received = new ArrayList<>();
        // One-element arrays act as mutable holders the anonymous callbacks can change, since
        // captured locals must be effectively final. Retrofit on Android delivers callbacks on the
        // main thread, so the decrements do not race. For example, three places start pending at
        // 3, and the third reply, in any order, brings it to 0.
        final int[] pending = {places.size()};
        final boolean[] complete = {true};
        for (final PlaceRealm place : places) {
            server.get38(place.getToken(), String.valueOf(user.getId())).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().has("password")) {
                            // A password key means the session ended, so the load is marked
                            // incomplete and the stored rows are kept.
                            complete[0] = false;
                            sessionEnded();
                        } else if (response.body().has(ReservationsJson.RESERVATIONS_JSON_FIELD)) {
                            ReservationsJson reservationsJson = new Gson().fromJson(response.body(), ReservationsJson.class);
                            if (reservationsJson.getReservationsJsonList() != null) {
                                // The place is serialised once, and the same JSON string is stored
                                // in each of its reservation rows.
                                String placeJson = new Gson().toJson(place);
                                for (ReservationJson reservationJson : reservationsJson.getReservationsJsonList()) {
                                    received.add(toRecord(reservationJson, placeJson));
                                }
                            }
                        } else {
                            complete[0] = false;
                        }
                    } else {
                        complete[0] = false;
                        showErrorAnswer(response);
                    }
                    // Each callback decrements once, on success or failure alike, so finishReload
                    // runs once after the last reply.
                    if (--pending[0] == 0) {
                        finishReload(received, complete[0]);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    complete[0] = false;
                    showCallFailure(t);
                    if (--pending[0] == 0) {
                        finishReload(received, complete[0]);
                    }
                }
            });
        }
    }

    /** The session has ended: the server answered with "password" or with HTTP 203/401. */
    final void sessionEnded() {
        // Ending the session here only hides the loading view.
        if (fragment != null) {
            fragment.hideLoading();
        }
    }

    /**
     * Error answers every reservation call shares: 203/401 end the session, 408 (no answer in time)
     * shows the connection message. Returns false for any other code, which the caller reports.
     */
    final boolean showErrorAnswer(Response<?> response) {
        // For example, a 401 calls sessionEnded and returns true, while a 500 returns false and
        // the caller shows its own message.
        if ((response.code() == 203) || (response.code() == 401)) {
            sessionEnded();
        } else if (response.code() == 408) {
            if (fragment != null) {
                // A 408 shows the loading view, as showCallFailure does for connection failures.
                fragment.showLoading();
            }
        } else {
            return false;
        }
        return true;
    }

    /** A call that timed out or could not connect shows the connection message. */
    final void showCallFailure(Throwable t) {
        // A throwable without a message shows nothing.
        if (t.getMessage() != null) {
            if ((RetrofitFactory.messageContains(t, "timeout")) || (UrlUtils.messageContains(t, "unable")) || (UrlUtils.messageContains(t, "failed to connect"))) {
                if (fragment != null) {
                    fragment.showLoading();
                }
            }
        }
    }

    final void showToast(int message) {
        Context context = fragment != null ? fragment.getContext() : null;
        // No toast is shown when the fragment is null or has no context.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the stored reservations, detached from Realm.
     */
    public final ArrayList<TransferRecord> loadLocalReservations() {
        // copyFromRealm returns unmanaged objects, so the list stays usable after later
        // transactions delete or change the rows.
        return new ArrayList<>(realm.copyFromRealm(realm.where(TransferRecord.class).findAll()));
    }

    /**
     * Removes one stored reservation, found by its alias.
     */
    public final void deleteLocalReservation(TransferRecord reservation) {
        realm.beginTransaction();
        // Every row with the same alias is removed, so duplicates go together; Realm writes must
        // run inside a transaction.
        realm.where(TransferRecord.class).equalTo("reservationAlias", reservation.getAlias()).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    public final void stopRefreshing() {
        if (fragment != null) {
            SwipeRefreshLayout swipeRefreshLayout = fragment.srlEvents;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    private void finishReload(ArrayList<TransferRecord> received, boolean complete) {
        Log.e(">>>>>> ", "ReservationListPresenter reservations received -> " + received.size());
        realm.beginTransaction();
        // A complete load replaces all stored rows, while an incomplete one keeps them and only
        // adds or updates the received rows. For example, if place A returns 2 reservations and
        // place B fails, the old rows stay, including B's, and A's 2 are upserted.
        if (complete) {
            realm.where(TransferRecord.class).findAll().deleteAllFromRealm();
        }
        for (TransferRecord record : received) {
            realm.copyToRealmOrUpdate(record);
        }
        realm.commitTransaction();
        // The spinner stops before the list is redrawn from Realm, which now holds the merged
        // rows.
        stopRefreshing();
        if (fragment != null) {
            fragment.showReservations(loadLocalReservations());
        }
    }

    /**
     * Copies the reply fields one to one into an unmanaged row; the start and end times are stored
     * as the server sent them.
     */
    private static TransferRecord toRecord(ReservationJson reservationJson, String placeJson) {
        TransferRecord record = new TransferRecord();
        record.setAlias(reservationJson.getReservationAlias());
        record.setDescription(reservationJson.getReservableUnitName());
        record.setFloorDescription(reservationJson.getReservableUnitFloorDescription());
        record.setUnitAlias(reservationJson.getReservableUnitAlias());
        record.setResponsibleId(reservationJson.getResponsibleId());
        record.setCheckinQrcode(reservationJson.getCheckinQrcode());
        record.setCheckinTimeout(reservationJson.getCheckinTimeout());
        record.setCheckinAt(reservationJson.getCheckinAt());
        record.setStartTime(reservationJson.getStartTimestamp());
        record.setEndTime(reservationJson.getEndTimestamp());
        record.setPlaceJson(placeJson);
        return record;
    }
}
