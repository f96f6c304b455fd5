/*
 * Runs the first of two steps that save an edited one-day invite. This callback handles the
 * validation reply. When validation succeeds, it takes the time part of the CreateInviteOneDayJson
 * given at construction and sends it as an EventOneDayUpdateJson with get54.
 * EditInviteOneDayCallback then handles the reply to that second request. Credentials for the
 * second request come from the user loaded through the screen's presenter.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.EditInviteDefineDateTimeOneDayActivity;
import br.com.taldator.braletia.accessManagement.entity.CreateInviteOneDayJson;
import br.com.taldator.braletia.accessManagement.entity.CreateInviteOneDayTimeJson;
import br.com.taldator.braletia.accessManagement.entity.EventOneDayUpdateJson;
import br.com.taldator.braletia.accessManagement.entity.ValidateJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import network.RetrofitFactory;
import app.util.UrlUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EditInviteOneDayUpdateCallback implements Callback<JsonObject> {

    /**
     * The invite that was submitted for validation; only its time part is reused, so it must hold
     * the same time that the server validated.
     */
    public final CreateInviteOneDayJson inviteJson;
    public final EditInviteOneDayContext context;

    public EditInviteOneDayUpdateCallback(EditInviteOneDayContext context, CreateInviteOneDayJson createInviteOneDayJson) {
        this.context = context;
        this.inviteJson = createInviteOneDayJson;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        EditInviteOneDayContext editInviteOneDayContext = context;
        editInviteOneDayContext.activity.hideLoading();
        if (response.isSuccessful() && response.body() != null) {
            if (response.body().has("password")) {
                EditInviteDefineDateTimeOneDayActivity activity = editInviteOneDayContext.activity;
                if (activity != null) {
                    activity.showSessionExpired();
                    return;
                }
                return;
            }
            CreateInviteOneDayTimeJson timeJson = inviteJson.getTimeJson();
            EditInviteDefineDateTimeOneDayActivity activity = editInviteOneDayContext.activity;
            // Validation passed: send the updated time to the server
            EventOneDayUpdateJson updateJson = new EventOneDayUpdateJson();
            updateJson.setTimeJson(timeJson);
            // The update goes through the presenter held by the screen, not through this
            // callback's context, and the follow-up EditInviteOneDayCallback is built on that
            // presenter.
            EditInviteOneDayContext presenter = activity.presenter;
            // The alias identifies the invite being edited and comes from the eventJson the screen
            // holds.
            String eventAlias = activity.eventJson.getEventAlias();
            UserJson user = presenter.repository.loadUser();
            String mobileToken = user.getMobileToken();
            // The numeric user id is sent as text, so id 42 becomes "42".
            String userId = String.valueOf(user.getId());
            // get54 takes the mobile token, user id, event alias and update body, in that order.
            // The loading indicator was hidden at the top of this method and is not shown again.
            presenter.server.get54(mobileToken, userId, eventAlias, updateJson).enqueue(new EditInviteOneDayCallback(presenter));
        } else if (response.code() == 409) {
            EditInviteDefineDateTimeOneDayActivity activity2 = editInviteOneDayContext.activity;
            // A 409 means the new time failed validation: the ValidateJson message is shown, and
            // no update request is made.
            activity2.showMessage((new Gson().fromJson(response.errorBody().charStream(), ValidateJson.class)).getMessage());
        } else if (response.code() == 203 || response.code() == 401) {
            EditInviteDefineDateTimeOneDayActivity activity = editInviteOneDayContext.activity;
            if (activity != null) {
                activity.showSessionExpired();
            }
        } else if (response.code() == 408) {
            editInviteOneDayContext.activity.showConnectionError();
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        EditInviteOneDayContext editInviteOneDayContext = context;
        editInviteOneDayContext.activity.hideLoading();
        // Only timeout, unable or failed to connect in the message shows a connection error; the
        // timeout check uses RetrofitFactory.isTimeout.
        if (th.getMessage() != null && (RetrofitFactory.isTimeout(th, "timeout") || UrlUtils.messageContains(th, "unable") || UrlUtils.messageContains(th, "failed to connect"))) {
            editInviteOneDayContext.activity.showConnectionError();
        }
    }
}
