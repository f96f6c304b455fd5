package app.reservation.api;

import br.com.taldator.braletia.R;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to a check-in (POST /ru/myreservations with the scanned unit QR code). A successful
 * check-in reloads the reservations, so the row shows its check-in.
 */
public final class CheckInCallback implements Callback<JsonObject> {

    public final ReservationListPresenter presenter;

    public CheckInCallback(ReservationListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if ((response.isSuccessful()) && (response.body() != null)) {
            if (response.body().has("password")) {
                presenter.sessionEnded();
            } else {
                presenter.showToast(R.string.reservation_checkin_success);
                presenter.reloadReservations();
            }
        } else if (!presenter.showErrorAnswer(response)) {
            presenter.showToast(R.string.reservation_checkin_error);
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        presenter.showCallFailure(t);
    }
}
