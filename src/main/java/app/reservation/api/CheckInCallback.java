package app.reservation.api;

import android.content.Context;
import android.widget.Toast;

import br.com.taldator.braletia.R;

import network.RetrofitFactory;

import app.util.UrlUtils;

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
                if (presenter.fragment != null) {
                    presenter.fragment.hideLoading();
                }
            } else {
                showToast(R.string.reservation_checkin_success);
                presenter.reloadReservations();
            }
        } else if ((response.code() == 203) || (response.code() == 401)) {
            if (presenter.fragment != null) {
                presenter.fragment.hideLoading();
            }
        } else if (response.code() == 408) {
            if (presenter.fragment != null) {
                presenter.fragment.showLoading();
            }
        } else {
            showToast(R.string.reservation_checkin_error);
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        if (t.getMessage() != null) {
            if ((RetrofitFactory.messageContains(t, "timeout")) || (UrlUtils.messageContains(t, "unable")) || (UrlUtils.messageContains(t, "failed to connect"))) {
                if (presenter.fragment != null) {
                    presenter.fragment.showLoading();
                }
            }
        }
    }

    private void showToast(int message) {
        Context context = presenter.fragment != null ? presenter.fragment.getContext() : null;
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
