/*
 * Handles the server's reply to creating a new guest. A successful body without "password" shows
 * the success string resource and closes the screen. A "password" body, or status 203 or 401,
 * means the session expired. For a 409, the error body is parsed as ValidateJson and its message
 * is shown, and a 408 shows the connectivity error.
 */
package app.invite;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteNewGuestActivity;
import br.com.taldator.braletia.accessManagement.entity.ValidateJson;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import app.util.UrlUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CreateInviteNewGuestCallback implements Callback<JsonObject> {
    public final CreateInviteNewGuestController presenter;

    public CreateInviteNewGuestCallback(CreateInviteNewGuestController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<JsonObject> requestResponse, Response<JsonObject> response) {
        ValidateJson validateJson;
        if (response.isSuccessful() && response.body() != null) {
            // A "password" key in an otherwise successful body is read as an expired session, not
            // as a created guest.
            if (response.body().has("password")) {
                if (this.presenter.activity != null) {
                    this.presenter.activity.showSessionExpired();
                }
            } else {
                presenter.activity.showMessage(R.string.create_new_invite_success);
                presenter.activity.finish();
            }
        } else {
            // This check is separate from the chain below, but a 409 matches none of those codes,
            // so only the conflict message is shown.
            if (response.code() == 409) {
                // The message is read from the error body, because Retrofit leaves body() null for
                // non-2xx replies.
                validateJson = (ValidateJson) new Gson().fromJson(response.errorBody().charStream(), ValidateJson.class);
                presenter.activity.showError(validateJson.getMessage());
            }

            if (response.code() == 203 || response.code() == 401) {
                if (this.presenter.activity != null) {
                    this.presenter.activity.showSessionExpired();
                }
            } else if (response.code() == 408) {
                presenter.activity.showConnectionError();
            }
        }
    }

    @Override
    public void onFailure(Call<JsonObject> requestCall, Throwable t) {
        // A failure is shown only if its message contains "timeout", "unable" or "failed to
        // connect". Other failures, and a null message, show nothing.
        if (t.getMessage() != null && (UrlUtils.messageContains(t, "timeout") || UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect"))) {
            presenter.activity.showConnectionError();
        }
    }
}
