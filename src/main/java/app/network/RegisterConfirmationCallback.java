/*
 * Handles a registration-confirmation call. Connection-type failures show the no-internet dialog.
 * A body with the user field reports success with the email given at construction. Every status
 * body, whatever its value, goes to clearSessionAndShowError. Other failures, unsuccessful
 * responses and unrecognized bodies clear the session with -1.
 */
package app.network;

import br.com.taldator.braletia.braletiaManagement.entity.StatusResponseJson;
import br.com.taldator.braletia.userManagement.boundary.RegisterConfirmationActivity;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.RetrofitFactory;
import app.util.UrlUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class RegisterConfirmationCallback implements Callback<JsonObject> {
    /**
     * Email reported by onRegisterSuccess.
     */
    public final String email;
    public final RegisterRequest request;

    public RegisterConfirmationCallback(RegisterRequest request, String email, long startTime) {
        this.email = email;
        this.request = request;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        System.currentTimeMillis();

        // && binds tighter than ||, so the "unable" and "failed to connect" checks apply even when
        // t is null.
        if (t != null && (t.getMessage() != null && RetrofitFactory.messageContains(t, "timeout")) || (UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect"))) {
            if (request.callback != null) {
                ((RegisterConfirmationActivity) request.callback).showNoInternetDialog();
            }

            // The return keeps connection failures from also clearing the session.
            return;
        }

        if (request.callback != null) {
            ((RegisterConfirmationActivity) request.callback).clearSessionAndShowError(-1);
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response != null && response.isSuccessful() && response.body() != null) {

            // A body carrying both fields takes this success branch.
            if (
                response.body().has(
                    UserJson.USER_JSON_FIELD
                )
            ) {
                Gson parser = new Gson();
                UserJson userJson = parser.fromJson(
                    response.body().get(
                        UserJson.USER_JSON_FIELD
                    ),
                    UserJson.class
                );

                if (request.callback != null) {
                    ((RegisterConfirmationActivity) request.callback).onRegisterSuccess(email);
                }

            }
            else if (response.body().has(StatusResponseJson.JSON_FIELD_STATUS)) {
                Gson parser = new Gson();
                StatusResponseJson status = parser.fromJson(response.body(), StatusResponseJson.class);

                // Unlike EmailConfirmationCallback, no status value counts as success here. Status
                // 1, for example, still goes to clearSessionAndShowError(1).
                if (request.callback != null) {
                    ((RegisterConfirmationActivity) request.callback).clearSessionAndShowError(status.getStatus());
                }
            }
            else {
                if (request.callback != null) {
                    ((RegisterConfirmationActivity) request.callback).clearSessionAndShowError(-1);
                }
            }

        } else {
            if (request.callback != null) {
                ((RegisterConfirmationActivity) request.callback).clearSessionAndShowError(-1);
            }
        }
    }
}
