package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.InviteDetailsActivity;
import app.api.ApiResponse;
import app.base.BaseActivity;
import app.util.UrlUtils;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for an invite deletion. Every outcome first hides the loading indicator on the
 * presenter's activity.
 */
public final class DeleteInviteCallback2 implements Callback<ApiResponse> {
    public final InviteDetailsPresenter presenter;

    public DeleteInviteCallback2(InviteDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailure(Call<ApiResponse> call, Throwable t) {
        InviteDetailsPresenter presenter = this.presenter;
        presenter.activity.hideLoading();
        presenter.activity.showMessage("Não é possível delectar o convite");
        // The connection-error screen is added only when the message equals "timeout" (ignoring
        // case) or matches "unable" or "failed to connect". A null message gets only the generic
        // text.
        if (t.getMessage() != null && (t.getMessage().equalsIgnoreCase("timeout") || UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect"))) {
            presenter.activity.showConnectionError();
        }
    }

    @Override
    public final void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        InviteDetailsPresenter presenter = this.presenter;
        InviteDetailsActivity inviteDetailsActivity = presenter.activity;
        inviteDetailsActivity.hideLoading();

        if (response.isSuccessful()) {
            inviteDetailsActivity.showMessage("Convite deletado com sucesso");
            inviteDetailsActivity.finish();
        } else if (response.code() == HttpURLConnection.HTTP_NOT_AUTHORITATIVE || response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            BaseActivity activity = presenter.activity;
            if (activity != null) {
                activity.handleUnauthorized();
            }
        } else if (response.code() == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
            presenter.activity.showConnectionError();
        }
    }
}
