/*
 * Handles a reply listing the units free in the step 3 period and shows them on the step 4 screen.
 * The activity is read from the holder on each reply, so a holder whose activity is null drops the
 * reply. Otherwise the pull-to-refresh spinner stops first, on success and failure alike.
 */
package app.reservation.api;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep4Activity;
import br.com.taldator.braletia.reservationManagment.entity.ReservableUnitJson;
import br.com.taldator.braletia.reservationManagment.entity.ReservationUnitJson;

import java.util.ArrayList;
import java.util.List;

import network.RetrofitFactory;

import app.util.UrlUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Refreshed list of the units free in the period chosen in step 3.
 */
public final class ReservationStep4Callback implements Callback<JsonObject> {

    public final ReservationStep4Holder holder;

    public ReservationStep4Callback(ReservationStep4Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        CreateReservationStep4Activity activity = holder.activity;
        if (activity == null) {
            return;
        }
        // Stopping first means the spinner ends even when the reply is an error.
        stopRefreshing(activity);

        if ((response.isSuccessful()) && (response.body() != null)) {
            if (response.body().has("password")) {
                // A password key, or a body without the units field, ends the session.
                activity.showSessionExpired();
            } else if (response.body().has(ReservationUnitJson.RESERVABLE_UNIT_JSON_FIELD)) {
                ReservationUnitJson units = new Gson().fromJson(response.body(), ReservationUnitJson.class);
                List<ReservableUnitJson> list = units.getReservableUnits();
                // A missing list is shown as an empty one, so showUnits never gets null.
                activity.showUnits(list != null ? list : new ArrayList<ReservableUnitJson>());
            } else {
                activity.showSessionExpired();
            }
        } else if ((response.code() == 203) || (response.code() == 401)) {
            activity.showSessionExpired();
        } else if (response.code() == 408) {
            activity.showConnectionError();
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        CreateReservationStep4Activity activity = holder.activity;
        if (activity == null) {
            return;
        }
        stopRefreshing(activity);
        // A throwable with no message shows nothing.
        if (t.getMessage() != null) {
            if ((RetrofitFactory.messageContains(t, "timeout")) || (UrlUtils.messageContains(t, "unable")) || (UrlUtils.messageContains(t, "failed to connect"))) {
                activity.showConnectionError();
            }
        }
    }

    /**
     * A null refresh layout is skipped.
     */
    private static void stopRefreshing(CreateReservationStep4Activity activity) {
        SwipeRefreshLayout refreshLayout = activity.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
