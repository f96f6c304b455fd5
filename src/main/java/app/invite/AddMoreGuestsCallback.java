/*
 * Handles the server's reply to adding guests to an event, and reaches the add-more-guests screen
 * through the controller's activity field. Each reply first hides the loading indicator. A
 * successful body that carries "invite_event_data" is sent back to the calling screen as the
 * "invitesDataJson" result extra, and the screen then finishes with RESULT_OK. A "password" key in
 * the body, or status 203 or 401, is treated as an expired session. Status 408 and failures that
 * look like connection problems show the connectivity error.
 */
package app.invite;

import android.app.Activity;
import android.content.Intent;

import br.com.taldator.braletia.accessManagement.boundary.InviteAddMoreGuestsActivity;
import br.com.taldator.braletia.accessManagement.entity.InvitesDataJson;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import app.util.UrlUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddMoreGuestsCallback implements Callback<JsonObject> {

    public final InviteAddMoreGuestsController presenter;

    public AddMoreGuestsCallback(InviteAddMoreGuestsController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<JsonObject> requestResponse, Response<JsonObject> response) {
        presenter.activity.hideLoading();

        // Both a success code and a body are needed here; a reply that lacks either goes to the
        // status-code checks below.
        if (response.isSuccessful() && response.body() != null) {
            if (response.body().has("password")) {
                if (presenter.activity != null) {
                    presenter.activity.showSessionExpired();
                }
            } else if (response.body().has("invite_event_data")) {
                // convidados foram colocados no evento
                InvitesDataJson invitesDataJson = new Gson().fromJson(response.body(), InvitesDataJson.class);
                presenter.activity.showMessage("Convidados adicionados com sucesso");
                Intent resultIntent = new Intent();
                // The body is parsed into InvitesDataJson and then serialised again, so the extra
                // holds only the fields that this class maps.
                String eventDataStr = new Gson().toJson(invitesDataJson);
                resultIntent.putExtra("invitesDataJson", eventDataStr);

                presenter.activity.setResult(Activity.RESULT_OK, resultIntent);
                presenter.activity.finish();
            }
        } else {
            // Error codes other than 203, 401 and 408 show nothing more, since the loading
            // indicator is already hidden.
            if (response.code() == 203 || response.code() == 401) {
                if (presenter.activity != null) {
                    presenter.activity.showSessionExpired();
                }
            } else if (response.code() == 408) {
                presenter.activity.showConnectionError();
            }
        }
    }

    @Override
    public void onFailure(Call<JsonObject> requestCall, Throwable t) {
        presenter.activity.hideLoading();
        presenter.activity.showMessage("Houve um problema ao adicionar os convidados");

        // The generic failure message above appears for every failure. The connectivity error is
        // added only when the message contains one of these three texts.
        if (t.getMessage() != null && (UrlUtils.messageContains(t, "timeout") || UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect"))) {
            presenter.activity.showConnectionError();
        }
    }
}
