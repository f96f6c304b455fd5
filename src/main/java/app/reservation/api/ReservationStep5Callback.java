/*
 * Handles the server's reply to the step 5 reservation request for the activity held in a
 * ReservationStep5Holder. Both callbacks first stop if the holder has no activity, then cancel the
 * activity's progress dialog. Only after that does each pick a single outcome: back to the main
 * screen, lost session, connection error or a generic error.
 */
package app.reservation.api;

import android.content.Intent;
import android.widget.Toast;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep5Activity;

import network.RetrofitFactory;

import app.util.UrlUtils;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to the reservation request of step 5 (POST /ru/units/{unit}/reservations). On success the
 * reservation steps are closed and the main screen is shown again.
 */
public final class ReservationStep5Callback implements Callback<JsonObject> {

    public final ReservationStep5Holder holder;

    public ReservationStep5Callback(ReservationStep5Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // The holder's activity field is public and not final, so it may be null; nothing is shown
        // then.
        CreateReservationStep5Activity activity = holder.activity;
        if (activity == null) {
            return;
        }
        if (activity.progressDialog != null) {
            activity.progressDialog.cancel();
        }

        if ((response.isSuccessful()) && (response.body() != null)) {
            // A successful body that carries a "password" key counts as a lost session, not as a
            // created reservation.
            if (response.body().has("password")) {
                activity.showSessionExpired();
            } else {
                Toast.makeText(activity, R.string.reservation_created, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, BottomNavigationActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a running BottomNavigationActivity and closes
                // the screens above it, so the wizard steps leave the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        } else if ((response.code() == 203) || (response.code() == 401)) {
            activity.showSessionExpired();
        } else if (response.code() == 408) {
            activity.showConnectionError();
        } else {
            // Any other status, for example 500, ends in the generic create error.
            activity.showError(R.string.reservation_create_error);
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        CreateReservationStep5Activity activity = holder.activity;
        if (activity == null) {
            return;
        }
        if (activity.progressDialog != null) {
            activity.progressDialog.cancel();
        }
        // Only a message naming a timeout or a failed connection shows the connection error; any
        // other failure, or one with no message, just closes the progress dialog.
        if (t.getMessage() != null) {
            if ((RetrofitFactory.messageContains(t, "timeout")) || (UrlUtils.messageContains(t, "unable")) || (UrlUtils.messageContains(t, "failed to connect"))) {
                activity.showConnectionError();
            }
        }
    }
}
