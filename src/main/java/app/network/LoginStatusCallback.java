/*
 * Reports the outcome of a call through showPasswordResetResult. A successful body with a status
 * field passes that status. Any other successful body, an unsuccessful response, or a
 * non-connection failure passes -1. A connection-type failure shows the connectivity error
 * instead.
 */
package app.network;

import br.com.taldator.braletia.braletiaManagement.entity.StatusResponseJson;
import br.com.taldator.braletia.userManagement.boundary.LoginNewActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.RetrofitFactory;
import app.util.UrlUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class LoginStatusCallback implements Callback<JsonObject> {
    public final LoginRequest request;

    public LoginStatusCallback(LoginRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Progress is dismissed on every failure; connection problems show the connectivity
        // message, anything else a password reset result of -1.
        if (request.callback != null) {
            ((LoginNewActivity) request.callback).dismissProgress();
        }

        // && binds tighter than ||, so the "unable" and "failed to connect" checks also run when t
        // is null.
        if (t != null && (t.getMessage() != null && RetrofitFactory.messageContains(t, "timeout")) || (UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect"))) {
            if (request.callback != null) {
                ((LoginNewActivity) request.callback).showInternetConnectionError();
            }

        } else {
            if (request.callback != null) {
                ((LoginNewActivity) request.callback).showPasswordResetResult(-1);
            }
        }

    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response != null && response.isSuccessful() && response.body() != null) {
            if (response.body().has(StatusResponseJson.JSON_FIELD_STATUS)) {
                Gson parser = new Gson();
                // The whole body is parsed, not only the status member.
                StatusResponseJson status = parser.fromJson(response.body(), StatusResponseJson.class);

                if (request.callback != null) {
                    ((LoginNewActivity) request.callback).showPasswordResetResult(status.getStatus());
                }
            } else {
                if (request.callback != null) {
                    ((LoginNewActivity) request.callback).showPasswordResetResult(-1);
                }
            }

        } else {
            // For example, an HTTP 500 or a null body lands here and reports -1.
            if (request.callback != null) {
                ((LoginNewActivity) request.callback).showPasswordResetResult(-1);
            }
        }
    }
}
