/*
 * Handles the reply to deleting one reservation on the server. A password key in the body ends the
 * session. Any other successful body removes the matching stored row, shows a toast and redraws
 * the list.
 */
package app.reservation.api;

import br.com.taldator.braletia.R;

import com.google.gson.JsonObject;

import records.TransferRecord;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to a reservation delete (DELETE /ru/units/{unit}/reservations/{reservation}). On success
 * the stored row is removed and the list shown again.
 */
public final class ReservationDeleteCallback implements Callback<JsonObject> {

    public final ReservationListPresenter presenter;
    public final TransferRecord reservation;

    public ReservationDeleteCallback(ReservationListPresenter presenter, TransferRecord reservation) {
        this.presenter = presenter;
        this.reservation = reservation;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if ((response.isSuccessful()) && (response.body() != null)) {
            if (response.body().has("password")) {
                presenter.sessionEnded();
            } else {
                // The local row goes first, so the list read back from Realm below no longer holds
                // it.
                presenter.deleteLocalReservation(reservation);
                presenter.showToast(R.string.reservation_deleted);
                if (presenter.fragment != null) {
                    presenter.fragment.showReservations(presenter.loadLocalReservations());
                }
            }
        } else if (!presenter.showErrorAnswer(response)) {
            presenter.showToast(R.string.reservation_delete_error);
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        presenter.showCallFailure(t);
    }
}
