/*
 * Handles the server's reply to creating several invites at once. The progress dialog is dismissed
 * first. If the body has the invites field, every returned invite is saved to the event
 * repository, and the emails of pending invitees and the blacklist entries are collected. The
 * screen then gets the created dialog for pending emails, or else the blocked-user error, or else
 * handleSaveResult with 0. Status bodies, "password" bodies, 203, 401 and 408 are handled as in
 * the single-invite callback, and handleSaveResult always receives false as its second argument.
 */
package app.invite;

import static network.RetrofitFactory.newBuilder;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteActivity;
import br.com.taldator.braletia.accessManagement.entity.InviteJson;
import br.com.taldator.braletia.braletiaManagement.entity.CreateInviteListResponseJson;
import br.com.taldator.braletia.braletiaManagement.entity.StatusResponseJson;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import network.RetrofitFactory;
import app.text.StringUtils;
import app.util.UrlUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InviteListCallback implements Callback<JsonObject> {

    public final InviteFragmentHolder presenter;

    public InviteListCallback(InviteFragmentHolder activity) {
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
            } else if (response.body().has(CreateInviteListResponseJson.INVITES_JSON_FIELD)) {
                messageJson = new Gson().fromJson(response.body(), CreateInviteListResponseJson.class);
                // An empty or null invite list goes to the blacklist-only branch below.
                if (messageJson.getInvites() != null && messageJson.getInvites().size() > 0) {
                    String s = "";
                    // Every invite is saved, pending or not, but only pending ones add their email
                    // to s. For example, pending a@x and b@y give "a@x, b@y, ".
                    for (InviteJson message : messageJson.getInvites()) {
                        if (message.isPending()) {
                            s = newBuilder(s)
                                    .append(message.getEmail())
                                    .append(", ")
                                    .toString();
                        }
                        presenter.eventRepo.saveInvite(message, true);
                    }

                    // The blocked entries are joined with ", " through appendWithSeparator.
                    String alreadyBlocked = "";
                    if (messageJson.getBlackList() != null && messageJson.getBlackList().size() > 0) {
                        for (String blocked : messageJson.getBlackList()) {
                            alreadyBlocked = StringUtils.appendWithSeparator(alreadyBlocked, blocked, ", ");
                        }
                    }

                    // Pending emails take precedence: if both lists have entries, only the created
                    // dialog is shown. Cutting at the last comma turns "a@x, b@y, " into "a@x,
                    // b@y".
                    if (!s.isEmpty()) {
                        if (presenter.view != null) {
                            ((CreateInviteActivity) presenter.view).showCreatedDialog(s.substring(0, s.lastIndexOf(",")), false);
                        }
                    } else if (!alreadyBlocked.isEmpty()) {
                        // The text passed on is everything before the last comma in the joined
                        // blocked list.
                        if (presenter.view != null) {
                            ((CreateInviteActivity) presenter.view).showBlockedUserError(alreadyBlocked.substring(0, alreadyBlocked.lastIndexOf(",")));
                        }
                    } else {
                        if (presenter.view != null) {
                            ((CreateInviteActivity) presenter.view).handleSaveResult(0, false);
                        }
                    }
                } else if (messageJson.getBlackList() != null && messageJson.getBlackList().size() > 0) {
                    String alreadyBlocked = "";
                    for (String blocked : messageJson.getBlackList()) {
                        alreadyBlocked = StringUtils.appendWithSeparator(alreadyBlocked, blocked, ", ");
                    }

                    if (!alreadyBlocked.isEmpty()) {
                        if (presenter.view != null) {
                            ((CreateInviteActivity) presenter.view).showBlockedUserError(alreadyBlocked.substring(0, alreadyBlocked.lastIndexOf(",")));
                        }
                    }
                }
            } else if (response.body().has(StatusResponseJson.JSON_FIELD_STATUS)) {
                statusResponseJson = new Gson().fromJson(response.body(), StatusResponseJson.class);
                if (presenter.view != null) {
                    ((CreateInviteActivity) presenter.view).handleSaveResult(statusResponseJson.getStatus(), false);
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
        } else {
            ((CreateInviteActivity) presenter.view)
                    .showFinishingDialog(
                            ((CreateInviteActivity) presenter.view).getResources().getString(R.string.error_title),
                            ((CreateInviteActivity) presenter.view).getResources().getString(R.string.error_generic_message)
                    );
        }
    }

    @Override
    public void onFailure(Call<JsonObject> requestCall, Throwable t) {
        // Failures with a timeout or connection message show the internet error; every other
        // failure reports -1 to handleSaveResult.
        if (t != null && t.getMessage() != null && RetrofitFactory.messageContains(t, "timeout") || UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect")) {
            if (presenter.view != null) {
                ((CreateInviteActivity) presenter.view).showInternetError();
            }
        } else {
            if (presenter.view != null) {
                ((CreateInviteActivity) presenter.view).handleSaveResult(-1, false);
            }
        }
    }
}
