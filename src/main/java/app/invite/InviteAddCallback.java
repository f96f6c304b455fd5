/*
 * Handles the server reply to adding guests, reached through the activity held in
 * InviteGuestContext. Every outcome first hides the loading indicator. On a successful body with
 * "invite_event_data", it parses the body into InvitesDataJson, serialises it back to JSON under
 * the "invitesDataJson" extra, sets RESULT_OK and finishes the activity, so the caller receives
 * the updated invites. A "password" key, 203 or 401 shows the session-expired screen, and 408
 * shows the connection error.
 */
package app.invite;

import android.app.Activity;
import android.content.Intent;

import br.com.taldator.braletia.accessManagement.boundary.InviteGuestListActivity;
import br.com.taldator.braletia.accessManagement.entity.InvitesDataJson;

import app.util.UrlUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class InviteAddCallback implements Callback<JsonObject> {

    public final InviteGuestContext presenter;

    public InviteAddCallback(InviteGuestContext presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        presenter.activity.hideLoading();
        presenter.activity.showMessage("Houve um problema ao adicionar os convidados");
        // With no message, only the generic error is shown. This also keeps the message checks from
        // running on null.
        if (t.getMessage() == null) return;
        // Timeout, "unable" and "failed to connect" messages add the connection error on top of
        // the generic message.
        if (UrlUtils.messageContains(t, "timeout") || UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect")) {
            presenter.activity.showConnectionError();
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        presenter.activity.hideLoading();
        if (response.isSuccessful() && response.body() != null) {

            if (response.body().has("password")) {
                if (presenter.activity != null) {
                    presenter.activity.showSessionExpired();
                }
            } else if (response.body().has("invite_event_data")) {

            	InvitesDataJson event = new Gson().fromJson(response.body(), InvitesDataJson.class);
                InviteGuestListActivity activity = presenter.activity;

                activity.showMessage("Convidados adicionados com sucesso");

                Intent data = new Intent();
            	// Serialising the parsed object back out means the extra holds only the fields
            	// InvitesDataJson maps, not the raw body.
            	data.putExtra("invitesDataJson", new Gson().toJson(event));

                // setResult is called before finish so the result reaches the calling activity.
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
        	}
        } else if (response.code() == 203 || response.code() == 401) {
            if (presenter.activity != null){
                presenter.activity.showSessionExpired();
            }
        } else if (response.code() == 408) {
            presenter.activity.showConnectionError();
        }
    }
}
