/*
 * Moves the one-day screen on to CreateInviteDefineNameActivity when the server accepts its
 * request, or reports the outcome on that screen otherwise. The screen is read from the
 * CreateInviteOneDayContext passed in. onResponse handles any delivered reply and onFailure a
 * transport error. Both start by hiding the loading indicator.
 */
package app.invite;

import android.content.Intent;

import br.com.taldator.braletia.accessManagement.boundary.CreateInviteDefineDateTimeOneDayActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteDefineNameActivity;
import br.com.taldator.braletia.accessManagement.entity.ValidateJson;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import network.RetrofitFactory;
import app.util.UrlUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CreateInviteOneDayCallback implements Callback<JsonObject> {

    public final CreateInviteOneDayContext context;

    public CreateInviteOneDayCallback(CreateInviteOneDayContext context) {
        this.context = context;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        CreateInviteOneDayContext createInviteOneDayContext = context;
        createInviteOneDayContext.activity.hideLoading();
        // Only the password key is read from a success body, and it signals an expired session.
        // Otherwise the screen's inviteParameters travel to the next screen as JSON under
        // createInviteParameters.
        if (response.isSuccessful() && response.body() != null) {
            if (response.body().has("password")) {
                if (createInviteOneDayContext.activity != null) {
                    createInviteOneDayContext.activity.showSessionExpired();
                }
                return;
            }
            CreateInviteDefineDateTimeOneDayActivity activity = createInviteOneDayContext.activity;
            Intent intent = new Intent(activity, CreateInviteDefineNameActivity.class);
            intent.putExtra("createInviteParameters", new Gson().toJson(activity.inviteParameters));
            activity.startActivity(intent);
        } else if (response.code() == 409) {
            CreateInviteDefineDateTimeOneDayActivity activity = createInviteOneDayContext.activity;
            // A 409 error body is parsed as ValidateJson, and its message is shown without leaving
            // the screen. Unlisted codes, such as 500, only clear the loading indicator.
            activity.showMessage((new Gson().fromJson(response.errorBody().charStream(), ValidateJson.class)).getMessage());
        } else if (response.code() == 203 || response.code() == 401) {
            if (createInviteOneDayContext.activity != null) {
                createInviteOneDayContext.activity.showSessionExpired();
            }
        } else if (response.code() == 408) {
            createInviteOneDayContext.activity.showConnectionError();
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        CreateInviteOneDayContext createInviteOneDayContext = context;
        createInviteOneDayContext.activity.hideLoading();
        // A connection error is shown when the message matches timeout via
        // RetrofitFactory.isTimeout, or unable or failed to connect via UrlUtils.messageContains.
        if (th.getMessage() != null && (RetrofitFactory.isTimeout(th, "timeout") || UrlUtils.messageContains(th, "unable") || UrlUtils.messageContains(th, "failed to connect"))) {
            createInviteOneDayContext.activity.showConnectionError();
        }
    }
}
