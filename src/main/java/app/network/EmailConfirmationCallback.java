/*
 * Turns the result of an email-confirmation call into a call on the registration confirmation
 * screen. Connection-type failures show the no-internet dialog. Other failures, unsuccessful
 * responses and bodies with neither known field clear the session with error -1. A body with the
 * user field reports success with the stored email. A status body reports success for status 1 and
 * otherwise passes the status to clearSessionAndShowError. Every UI call casts request.callback to
 * RegisterConfirmationActivity and is skipped when the callback is null.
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

public final class EmailConfirmationCallback implements Callback<JsonObject> {
    /**
     * Email reported when the body carries the user field.
     */
    public final String email;
    public final RegisterRequest request;
    /**
     * Its email is reported when the status path succeeds.
     */
    public final UserJson user;

    public EmailConfirmationCallback(RegisterRequest request, String email, UserJson user) {
        this.email = email;
        this.request = request;
        this.user = user;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {

        // Because && binds tighter than ||, this reads: a non-null t whose message contains
        // "timeout", or a message containing "unable" or "failed to connect".
        if (t != null && (t.getMessage() != null && RetrofitFactory.messageContains(t, "timeout")) || (UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect"))) {
            if (request.callback != null) {
                ((RegisterConfirmationActivity) request.callback).showNoInternetDialog();
            }

            // Returning here keeps a connection failure from also clearing the session below.
            return;
        }

        if (request.callback != null) {
            ((RegisterConfirmationActivity) request.callback).clearSessionAndShowError(-1);
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response != null && response.isSuccessful() && response.body() != null) {
            // The user field is checked before the status field, so a body carrying both counts as
            // success.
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

                if (request.callback != null) {
                    // Status 1 reports success using the user's email. Any other value, such as 0,
                    // is passed unchanged to clearSessionAndShowError.
                    if (status.getStatus() == 1) {
                        ((RegisterConfirmationActivity) request.callback).onRegisterSuccess(user.getEmail());

                    } else {
                        ((RegisterConfirmationActivity) request.callback).clearSessionAndShowError(status.getStatus());
                    }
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
