/*
 * Handles the server's reply to creating a single invite. The progress dialog is dismissed first.
 * If the body has the invite field, the invite is saved to the event repository. A pending invite
 * is then reported through showCreatedDialog with its email, and any other invite through
 * handleSaveResult with 0. A status body passes its status on; a "password" body, an unrecognised
 * body, 203 or 401 cancel and finish the screen. Status 408 and connection failures show the
 * internet error.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.CreateInviteActivity;
import br.com.taldator.braletia.braletiaManagement.entity.CreateInviteListResponseJson;
import br.com.taldator.braletia.braletiaManagement.entity.StatusResponseJson;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import network.RetrofitFactory;
import app.util.UrlUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InviteCreateCallback implements Callback<JsonObject> {

    public final InviteFragmentHolder presenter;

    public InviteCreateCallback(InviteFragmentHolder activity) {
        this.presenter = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> requestCall, Response<JsonObject> response) {
        if (presenter.view != null) {
            ((CreateInviteActivity) presenter.view).dismissProgressDialog();
        }

        CreateInviteListResponseJson messageJson;
        StatusResponseJson statusResponseJson;
        if (response != null && response.isSuccessful() && response.body() != null) {
            if (response.body().has("password")) {
                if (presenter.view != null) {
                    ((CreateInviteActivity) presenter.view).cancelAndFinish();
                }
            } else if (response.body().has(CreateInviteListResponseJson.INVITE_JSON_FIELD)) {
                messageJson = new Gson().fromJson(response.body(), CreateInviteListResponseJson.class);
                // A body that has the invite field but a null invite does nothing further; the
                // dialog is already dismissed.
                if (messageJson.getInvite() != null) {

                    String s = "";
                    if (messageJson.getInvite().isPending()) {
                        s = messageJson.getInvite().getEmail() + ", ";
                    }

                    // The invite is saved before the screen is told, whether or not it is pending.
                    presenter.eventRepo.saveInvite(messageJson.getInvite(), true);

                    if (s != null && !s.isEmpty()) {
                        if (presenter.view != null) {
                            ((CreateInviteActivity) presenter.view).showCreatedDialog(s.substring(0, s.lastIndexOf(", ")), true);
                        }
                    } else {
                        if (presenter.view != null) {
                            ((CreateInviteActivity) presenter.view).handleSaveResult(0, true);
                        }
                    }
                }
            } else if (response.body().has(StatusResponseJson.JSON_FIELD_STATUS)) {
                statusResponseJson = new Gson().fromJson(response.body(), StatusResponseJson.class);
                if (presenter.view != null) {
                    ((CreateInviteActivity) presenter.view).handleSaveResult(statusResponseJson.getStatus(), true);
                }
            } else {
                if (presenter.view != null) {
                    ((CreateInviteActivity) presenter.view).cancelAndFinish();
                }
            }
        } else if (response.code() == 203 || response.code() == 401) {
            if (presenter.view != null) {
                ((CreateInviteActivity) presenter.view).cancelAndFinish();
            }
        } else if (response.code() == 408) {
            if (presenter.view != null) {
                ((CreateInviteActivity) presenter.view).showInternetError();
            }
        }
    }

    @Override
    public void onFailure(Call<JsonObject> requestCall, Throwable t) {
        // Failures with a timeout or connection message show the internet error; all other
        // failures report -1 to handleSaveResult.
        if (t != null && t.getMessage() != null && RetrofitFactory.messageContains(t, "timeout") || UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect")) {
            if (presenter.view != null) {
                ((CreateInviteActivity) presenter.view).showInternetError();
            }
        } else {
            if (presenter.view != null) {
                ((CreateInviteActivity) presenter.view).handleSaveResult(-1, true);
            }
        }
    }
}
