/*
 * Handles the reply to the first request of a long-date invite edit and, on a plain success,
 * chains a second request through the activity's presenter. The loading indicator is hidden before
 * any branch runs, so each outcome starts from a cleared screen. A body holding a password field,
 * or codes 203 and 401, end in the session-expired screen. Code 409 shows the server's validation
 * message. Code 408 and network failures show a connection error.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.EditInviteDefineDateTimeLongDateActivity;
import br.com.taldator.braletia.accessManagement.entity.CreateInviteLongDateJson;
import br.com.taldator.braletia.accessManagement.entity.CreateInviteLongDateTimeJson;
import br.com.taldator.braletia.accessManagement.entity.EventLongDateUpdateJson;
import br.com.taldator.braletia.accessManagement.entity.ValidateJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import network.RetrofitFactory;
import app.util.UrlUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First step of editing a long-date invite. On success, the time part of json is sent as an update
 * for the activity's event, and EditInviteLongDateSaveCallback handles that reply.
 */
public final class EditInviteLongDateCallback implements Callback<JsonObject> {
    /**
     * Invite being edited; only its time part is reused in the follow-up update.
     */
    public final CreateInviteLongDateJson json;
    public final EditInviteLongDateContext presenter;

    public EditInviteLongDateCallback(EditInviteLongDateContext editInviteLongDateContext, CreateInviteLongDateJson createInviteLongDateJson) {
        this.presenter = editInviteLongDateContext;
        this.json = createInviteLongDateJson;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        EditInviteLongDateContext editInviteLongDateContext = this.presenter;
        editInviteLongDateContext.activity.hideLoading();
        // Only failures whose message mentions timeout, unable or failed to connect show a
        // connection error; any other throwable leaves the screen as it is once the loader is
        // hidden.
        if (th.getMessage() != null && ((RetrofitFactory.messageContains(th, "timeout") || UrlUtils.messageContains(th, "unable")) || UrlUtils.messageContains(th, "failed to connect"))) {
            editInviteLongDateContext.activity.showConnectionError();
        }
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        EditInviteLongDateContext editInviteLongDateContext = this.presenter;
        editInviteLongDateContext.activity.hideLoading();
        if (response.isSuccessful() && response.body() != null) {
            // A successful body carrying a password field is treated as an expired session rather
            // than a saved edit.
            if (response.body().has("password")) {
                EditInviteDefineDateTimeLongDateActivity editInviteDefineDateTimeLongDateActivity = editInviteLongDateContext.activity;
                if (editInviteDefineDateTimeLongDateActivity != null) {
                    editInviteDefineDateTimeLongDateActivity.showSessionExpired();
                }
            } else {
                // The update uses the presenter taken from the activity, not this callback's, and
                // sends the stored user's token and id with the event alias; it expects loadUser
                // to return a stored user.
                CreateInviteLongDateTimeJson createInviteLongDateTimeJson = this.json.getTimeJson();
                EditInviteDefineDateTimeLongDateActivity editInviteDefineDateTimeLongDateActivity2 = editInviteLongDateContext.activity;
                EventLongDateUpdateJson eventLongDateUpdateJson = new EventLongDateUpdateJson();
                eventLongDateUpdateJson.setTimeJson(createInviteLongDateTimeJson);
                EditInviteLongDateContext editInviteLongDateContext2 = editInviteDefineDateTimeLongDateActivity2.presenter;
                String eventAlias = editInviteDefineDateTimeLongDateActivity2.eventJson.getEventAlias();
                UserJson loadUser = editInviteLongDateContext2.repository.loadUser();
                editInviteLongDateContext2.server.get55(loadUser.getMobileToken(), String.valueOf(loadUser.getId()), eventAlias, eventLongDateUpdateJson).enqueue(new EditInviteLongDateSaveCallback(editInviteLongDateContext2));
            }
        } else if (response.code() == 409) {
            // The 409 error body is parsed as ValidateJson and its message is shown as the error
            // text.
            String resapostaErroJson = (new Gson().fromJson(response.errorBody().charStream(), ValidateJson.class)).getMessage();
            editInviteLongDateContext.activity.showError(resapostaErroJson);
        } else if (response.code() == 203 || response.code() == 401) {
            EditInviteDefineDateTimeLongDateActivity editInviteDefineDateTimeLongDateActivity4 = editInviteLongDateContext.activity;
            if (editInviteDefineDateTimeLongDateActivity4 != null) {
                editInviteDefineDateTimeLongDateActivity4.showSessionExpired();
            }
        } else if (response.code() == 408) {
            editInviteLongDateContext.activity.showConnectionError();
        }
    }
}
