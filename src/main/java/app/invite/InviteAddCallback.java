package app.invite;

import android.app.Activity;
import android.content.Intent;

import br.com.taldator.braletia.accessManagement.boundary.InviteGuestListActivity;
import br.com.taldator.braletia.accessManagement.entity.InvitesDataJson;

import network.UrlUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InviteAddCallback implements Callback<y7.m_2> {

    public final InviteGuestContext presenter;

    public InviteAddCallback(InviteGuestContext presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<y7.m_2> call, Throwable t) {
        presenter.activity.hideProgress();
        presenter.activity.showMessage("Houve um problema ao adicionar os convidados");
        // With no message, only the generic error is shown. This also keeps equalsIgnoreCase from
        // running on null.
        if (t.getMessage() == null) return;
        if (t.getMessage().equalsIgnoreCase("timeout") || UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect")) {
            presenter.activity.onConnectionError();
        }
    }

    @Override
    public void onResponse(Call<y7.m_2> call, Response<y7.m_2> response) {
        presenter.activity.hideProgress();
        if (response.isSuccessful() && response.body() != null) {

            // A "password" field means the session is invalid. A body with neither field only
            // hides the progress.
            if (response.body().h("password")) {
                if (presenter.activity != null) {
                    presenter.activity.onUnauthorized();
                }
            } else if (response.body().h("invite_event_data")) {

            	// The parsed event is serialized again into the "invitesDataJson" extra so the
            	// calling screen receives the updated invites.
            	InvitesDataJson event = new y7.g_2().g(response.body(), InvitesDataJson.class);
                InviteGuestListActivity activity = presenter.activity;

                activity.showMessage("Convidados adicionados com sucesso");

                Intent data = new Intent();
            	data.putExtra("invitesDataJson", new y7.g_2().l(event));

                // The result must be set before finish, or the caller will not receive it.
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
        	}
        } else if (response.code() == 203 || response.code() == 401) {
            // 203 and 401 are both handled as a lost session.
            if (presenter.activity != null){
                presenter.activity.onUnauthorized();
            }
        } else if (response.code() == 408) {
            presenter.activity.onConnectionError();
        }
    }
}
