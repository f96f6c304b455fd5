/*
 * Handles the reply to the invite delete request for the invite details screen, which it reaches
 * through the presenter's activity field. Both outcomes first hide the loading indicator. A
 * transport failure shows a fixed error text. A received response closes the screen on success, or
 * shows the session-expired or connection-error screen for matching status codes.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.InviteDetailsActivity;
import com.google.gson.JsonObject;
import base.BaseActivity;
import app.util.UrlUtils;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InviteDetailsDeleteCallback implements Callback<JsonObject> {
    public final InviteDetailsPresenter presenter;

    public InviteDetailsDeleteCallback(InviteDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        InviteDetailsPresenter presenter = this.presenter;
        presenter.activity.hideLoading();
        presenter.activity.showMessage("Não é possível delectar o convite");
        // The connection-error screen is added only when the message contains "timeout", "unable"
        // or "failed to connect". A null message gets only the generic
        // text.
        if (t.getMessage() != null && (UrlUtils.messageContains(t, "timeout") || UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect"))) {
            presenter.activity.showConnectionError();
        }
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        InviteDetailsPresenter presenter = this.presenter;
        InviteDetailsActivity inviteDetailsActivity = presenter.activity;
        inviteDetailsActivity.hideLoading();

        // Any 2xx status counts as success, so the message is shown and then the details screen is
        // finished.
        if (response.isSuccessful()) {
            inviteDetailsActivity.showMessage("Convite deletado com sucesso");
            inviteDetailsActivity.finish();
        } else if (response.code() == HttpURLConnection.HTTP_NOT_AUTHORITATIVE || response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            BaseActivity activity = presenter.activity;
            if (activity != null) {
                activity.showSessionExpired();
            }
        } else if (response.code() == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
            presenter.activity.showConnectionError();
        }
    }
}
