/*
 * Refreshes a user's email list from a server response. Every response first clears the shown
 * emails. A body with the user-email field stores a non-empty list on the given user and shows the
 * ignored emails. A status body passes its status to removeEmailAt. A body with "password", or
 * with no known field, hides progress. HTTP 203 or 401 hides progress, 408 shows it, and other
 * errors call removeEmailAt(-1). Connection-type failures show progress, and other failures call
 * removeEmailAt(-1).
 */
package app.network;

import br.com.taldator.braletia.braletiaManagement.entity.StatusResponseJson;
import br.com.taldator.braletia.userManagement.entity.UserEmailResponseJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.RetrofitFactory;
import app.util.UrlUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class UserEmailCallback implements Callback<JsonObject> {
    /**
     * Supplies the view and the store used for saving.
     */
    public final ServerRequest request;
    /**
     * The user object that receives the fetched emails before it is saved.
     */
    public final UserJson user;

    public UserEmailCallback(ServerRequest request, UserJson user) {
        this.request = request;
        this.user = user;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {

        // && binds tighter than ||, so this reads: a non-null t with "timeout" in its message, or
        // a message containing "unable" or "failed to connect".
        if (t != null && (t.getMessage() != null && RetrofitFactory.messageContains(t, "timeout")) || (UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect"))) {

            if (request.callback != null) {
                request.callback.showProgress();
            }
            return;
        }

        if (request.callback != null) {
            request.callback.removeEmailAt(-1);
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // delete old emails
        if (request.callback != null) {
            // This runs before any check, so even an error response leaves the list cleared.
            request.callback.clearEmails();
        }

        if (response != null && response.isSuccessful() && response.body() != null) {
            // "password" is tested first, so a body that also carries emails is not shown.
            if (
                response.body().has(
                    "password"
                )
            ) {
                if (request.callback != null) {
                    request.callback.hideProgress();
                }
            }
            else if (response.body().has(UserEmailResponseJson.USER_EMAIL_RESPONSE_JSON_FIELD)) {
                Gson parser = new Gson();
                UserEmailResponseJson responseJson = parser.fromJson(response.body(), UserEmailResponseJson.class);

                // A null parse result makes no view call, so progress stays as it was.
                if (responseJson != null) {
                    // An empty or null list leaves the user unsaved, but showEmails below still
                    // runs.
                    if (responseJson.getUserEmails() != null && responseJson.getUserEmails().size() > 0) {

                        user.setUserEmails(responseJson.getUserEmails());
                        request.store.saveUser(user);
                    }

                    if (request.callback != null) {
                        request.callback.showEmails(responseJson.getIgnoredEmails());
                    }
                }
            }
            else if (response.body().has(StatusResponseJson.JSON_FIELD_STATUS)) {
                Gson parser = new Gson();
                StatusResponseJson status = parser.fromJson(response.body(), StatusResponseJson.class);

                if (request.callback != null) {
                    // The parsed status value itself is passed as the argument of removeEmailAt.
                    request.callback.removeEmailAt(status.getStatus());
                }
            }
            else {
                if (request.callback != null) {
                    request.callback.hideProgress();
                }
            }
        }
        else if (response.code() == 203 || response.code() == 401) {
            if (request.callback != null) {
                request.callback.hideProgress();
            }
        }
        else if (response.code() == 408) {
            if (request.callback != null) {
                request.callback.showProgress();
            }
        }
        else {
            if (request.callback != null) {
                request.callback.removeEmailAt(-1);
            }
        }
    }
}
