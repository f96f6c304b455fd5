package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.EditInviteDefineDateTimeLongDateActivity;

import app.json.JsonMap;
import app.util.UrlUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the server reply when an edited long-date invite is saved.
 */
public final class EditInviteLongDateCallback implements Callback<JsonMap> {

    public final EditInviteLongDateContext context;

    public EditInviteLongDateCallback(EditInviteLongDateContext context) {
        this.context = context;
    }

    @Override
    public final void onResponse(Call<JsonMap> call, Response<JsonMap> response) {
        if (response.isSuccessful() && response.body() != null) {
            // A successful body holding "password" is treated like 203 or 401, and the screen is
            // cancelled.
            if (response.body().hasKey("password")) {
                EditInviteDefineDateTimeLongDateActivity activity = context.activity;
                if (activity != null) {
                    activity.onCancel();
                    return;
                }
                return;
            }
            EditInviteDefineDateTimeLongDateActivity activity = context.activity;
            // A plain success shows a fixed confirmation and closes the edit screen.
            activity.showMessage("Convite atualizado com sucesso");
            activity.finish();
        } else if (response.code() == 203 || response.code() == 401) {
            EditInviteDefineDateTimeLongDateActivity activity = context.activity;
            if (activity != null) {
                activity.onCancel();
                return;
            }
            return;
        } else if (response.code() == 408) {
            context.activity.showConnectionError();
            return;
        }
    }

    @Override
    public final void onFailure(Call<JsonMap> call, Throwable th) {
        // A failure with no message, or with a message that doesn't match, is ignored.
        if (th.getMessage() != null && (th.getMessage().equalsIgnoreCase("timeout") || UrlUtils.messageMatches(th, "unable") || UrlUtils.messageMatches(th, "failed to connect"))) {
            context.activity.showConnectionError();
        }
    }
}
