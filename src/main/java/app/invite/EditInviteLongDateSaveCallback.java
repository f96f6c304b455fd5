/*
 * Handles the server's answer to saving an edited long-date invite and shows each outcome on the
 * edit screen held by the context. A saved invite closes the screen with a confirmation. Expired
 * sessions and connection problems get their own messages. Any other answer shows a failure
 * message.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.EditInviteDefineDateTimeLongDateActivity;

import com.google.gson.JsonObject;
import app.util.UrlUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EditInviteLongDateSaveCallback implements Callback<JsonObject> {

    public final EditInviteLongDateContext context;

    public EditInviteLongDateSaveCallback(EditInviteLongDateContext context) {
        this.context = context;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful() && response.body() != null) {
            // A successful body that carries a "password" key counts as an expired session, not as
            // a saved invite.
            if (response.body().has("password")) {
                EditInviteDefineDateTimeLongDateActivity activity = context.activity;
                if (activity != null) {
                    activity.showSessionExpired();
                    return;
                }
                return;
            }
            EditInviteDefineDateTimeLongDateActivity activity = context.activity;
            activity.showMessage("Convite atualizado com sucesso");
            activity.finish();
        } else if (response.code() == 203 || response.code() == 401) {
            // Status 203 is treated like 401: both mean the session expired.
            EditInviteDefineDateTimeLongDateActivity activity = context.activity;
            if (activity != null) {
                activity.showSessionExpired();
                return;
            }
            return;
        } else if (response.code() == 408) {
            context.activity.showConnectionError();
            return;
        } else {
            EditInviteDefineDateTimeLongDateActivity activity = context.activity;
            if (activity != null) {
                activity.showMessage("Não foi possível atualizar o convite");
            }
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        // Only failures whose message mentions "timeout", "unable" or "failed to connect" show the
        // connection error. Any other failure, or one with no message, shows nothing.
        if (th.getMessage() != null && (UrlUtils.messageContains(th, "timeout") || UrlUtils.messageContains(th, "unable") || UrlUtils.messageContains(th, "failed to connect"))) {
            context.activity.showConnectionError();
        }
    }
}
