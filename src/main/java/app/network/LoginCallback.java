/*
 * Handles a login call. Every failure first dismisses progress, and connection-type failures also
 * show the connectivity error. A successful body with the user field saves the user. When a view
 * is attached, it then starts key provisioning through a freshly built client. A status body
 * passes its status to showLoginError, and any other outcome shows -1.
 */
package app.network;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.braletiaManagement.entity.StatusResponseJson;
import br.com.taldator.braletia.userManagement.boundary.LoginNewActivity;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import network.RetrofitFactory;
import app.util.UrlUtils;
import braletia.MobileKeyProvisioner;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class LoginCallback implements Callback<JsonObject> {
    /**
     * Supplies the store and the view, which is cast to LoginNewActivity.
     */
    public final LoginRequest request;

    public LoginCallback(LoginRequest request, long startTime) {
        this.request = request;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        System.currentTimeMillis();

        // Dismissing before the branch means progress is closed on every failure, including ones
        // that show no message.
        if (request.callback != null) {
            ((LoginNewActivity) request.callback).dismissProgress();
        }

        // && binds tighter than ||, so this reads: a non-null t with "timeout" in its message, or
        // a message with "unable" or "failed to connect".
        if (t != null && (t.getMessage() != null && RetrofitFactory.messageContains(t, "timeout")) || (UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect"))) {
            if (request.callback != null) {
                ((LoginNewActivity) request.callback).showInternetConnectionError();
            }
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response != null && response.isSuccessful() && response.body() != null) {
            // The user field wins over the status field when both are present.
            if (
                    response.body().has(
                            UserJson.USER_JSON_FIELD)
                    ) {
                Gson parser = new Gson();
                UserJson userJson = parser.fromJson(
                    response.body().get(
                        UserJson.USER_JSON_FIELD
                    ),
                    UserJson.class
                );

                // The user is saved before provisioning starts.
                if (request.store != null) {
                    request.store.saveUser(userJson);
                }

                if (request.callback != null) {
                    final LoginNewActivity activity = (LoginNewActivity) request.callback;

                    // A new Retrofit client for the fixed base URL is built here instead of using
                    // request.server.
                    Retrofit retrofit = RetrofitFactory.build(UrlUtils.baseUrl("https://api.service.example/"));
                    BraletiaServer server = retrofit.create(BraletiaServer.class);
                    // The activity is passed as both of the first two arguments, and the Realm
                    // comes from the application rather than from request.store.
                    MobileKeyProvisioner provisioner = new MobileKeyProvisioner(activity, activity, server, ((ApplicationApp) activity.getApplication()).realm);
                    provisioner.generateAndUpload();
                }
            } else if (response.body().has(StatusResponseJson.JSON_FIELD_STATUS)) {
                Gson parser = new Gson();
                StatusResponseJson status = parser.fromJson(response.body(), StatusResponseJson.class);

                // For example, a status of 2 calls showLoginError(2).
                if (request.callback != null) {
                    ((LoginNewActivity) request.callback).showLoginError(status.getStatus());
                }
            } else {
                // -1 covers both an unrecognized successful body and an unsuccessful response.
                if (request.callback != null) {
                    ((LoginNewActivity) request.callback).showLoginError(-1);
                }
            }

        } else {
            if (request.callback != null) {
                ((LoginNewActivity) request.callback).showLoginError(-1);
            }
        }

    }
}
