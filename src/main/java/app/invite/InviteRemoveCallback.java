/*
 * Handles the reply to removing one guest invite, kept in the invite field so the success path
 * knows what to drop. Any successful status, with or without a body, removes the invite from both
 * the adapter and the activity's event list and writes the list back. Codes 203 and 401 show the
 * session-expired screen, while 408 and network failures show the connection error. Loading is
 * hidden first in every case.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.entity.InviteDataJson;

import app.util.UrlUtils;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.JsonObject;

public final
class InviteRemoveCallback implements Callback<JsonObject> {
    public final InviteGuestContext presenter;
    public final InviteDataJson invite;

    public InviteRemoveCallback(InviteGuestContext presenter, InviteDataJson invite) {
        this.presenter = presenter;
        this.invite = invite;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        presenter.activity.hideLoading();
        presenter.activity.showMessage("Não é possível remover o convidado");
        // With no message, only the generic error is shown. This also keeps toLowerCase from
        // running on null.
        if (t.getMessage() == null) return;
        // Lowercasing with Locale.ROOT keeps the "timeout" match the same whatever the device
        // language.
        if (t.getMessage().toLowerCase(Locale.ROOT).contains("timeout") || UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect")) {
            presenter.activity.showConnectionError();
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        presenter.activity.hideLoading();

        if (response.isSuccessful()) {

            presenter.activity.showMessage("Convidado removido com sucesso");

            List<InviteDataJson> data = presenter.activity.event.getInviteEventData();
            if (data != null) {
                // Removal depends on how InviteDataJson defines equality. The adapter and the
                // event list are both updated, so the screen and the data stay in step.
                presenter.activity.adapter.removeItem(invite);
                data.remove(invite);
                presenter.activity.event.setInviteEventData(data);
            }
        } else if (response.code() == 203 || response.code() == 401) {
            if (presenter.activity != null) {
                presenter.activity.showSessionExpired();
            }
        } else if (response.code() == 408) {
            presenter.activity.showConnectionError();
        }
    }
}
