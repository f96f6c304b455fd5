/*
 * Handles the server's reply to an invite update. A successful body without "password" shows a
 * confirmation and closes the screen. A "password" body means the session expired. Failures show
 * the connectivity error only when the message matches a timeout or connection text; otherwise
 * nothing is shown.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.EditInviteActivity;

import com.google.gson.JsonObject;
import app.util.UrlUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EditInviteCallback implements Callback<JsonObject> {
    public final EditInviteController presenter;

    public EditInviteCallback(EditInviteController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<JsonObject> requestResponse, Response<JsonObject> response) {
        if (response.isSuccessful() && response.body() != null) {
            // A "password" key in a successful body is read as an expired session, not as a
            // confirmed update.
            if (response.body().has("password")) {
                if (this.presenter.activity != null) {
                    this.presenter.activity.showSessionExpired();
                }
            } else {
                presenter.activity.showMessage("Convite atualizado com sucesso");
                presenter.activity.finish();
            }
        } else {
            // 203 and 401 close the screen. 408 shows the connectivity error. Other codes get a
            // failure message.
            if (response.code() == 203 || response.code() == 401) {
                if (this.presenter.activity != null) {
                    this.presenter.activity.showSessionExpired();
                }
            } else if (response.code() == 408) {
                presenter.activity.showConnectionError();
            } else if (this.presenter.activity != null) {
                this.presenter.activity.showMessage("Não foi possível atualizar o convite");
            }
        }
    }

    @Override
    public void onFailure(Call<JsonObject> requestCall, Throwable t) {
        // Failures with no message, or with a message that matches none of the three texts, leave
        // the screen as it is and show no message.
        if (t.getMessage() != null && (UrlUtils.messageContains(t, "timeout") || UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect"))) {
            presenter.activity.showConnectionError();
        }
    }
}
