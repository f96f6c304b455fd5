/*
 * Handles a registration call and reports failures through onLoginFailed. Connection-type failures
 * show the no-internet dialog. Other failures, unsuccessful responses and unrecognized bodies
 * report 0. A body with the user field saves the user and, when a view is attached, starts key
 * provisioning on a new client built for the fixed base URL. A status body reports its status, or
 * -1 if parsing yields null.
 */
package app.network;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.braletiaManagement.entity.StatusResponseJson;
import br.com.taldator.braletia.userManagement.boundary.RegisterConfirmationActivity;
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

public final class RegisterCallback implements Callback<JsonObject> {
    public final RegisterRequest request;

    public RegisterCallback(RegisterRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // && binds tighter than ||, so this reads: a non-null t with "timeout" in its message, or
        // a message containing "unable" or "failed to connect".
        if (t != null && (t.getMessage() != null && RetrofitFactory.messageContains(t, "timeout")) || (UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect"))) {
            if (request.callback != null) {
                ((RegisterConfirmationActivity) request.callback).showNoInternetDialog();
            }

            // The return prevents a connection failure from also reporting onLoginFailed(0).
            return;
        }

        // Non-connection failures report 0 here, while the status path uses -1 for a null parse.
        if (request.callback != null) {
            ((RegisterConfirmationActivity) request.callback).onLoginFailed(0);
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response != null && response.isSuccessful() && response.body() != null) {
            // The user field is checked before the status field.
            if (
                    response.body().has(
                            UserJson.USER_JSON_FIELD
                    )
            ) {
                Gson parser = new Gson();
                UserJson userJson = parser.fromJson(
                    response.body().get(
                        UserJson.USER_JSON_FIELD
                    ),
                    UserJson.class
                );

                // The user is stored before provisioning begins.
                if (request.store != null) {
                    request.store.saveUser(userJson);
                }

                if (request.callback != null) {
                    RegisterConfirmationActivity v = (RegisterConfirmationActivity) request.callback;

                    // A fresh client is built here instead of using request.server.
                    Retrofit retrofit = RetrofitFactory.build(UrlUtils.baseUrl("https://api.service.example/"));
                    BraletiaServer server = retrofit.create(BraletiaServer.class);
                    // The activity fills both of the first two arguments, and the Realm comes from
                    // the application object.
                    MobileKeyProvisioner provisioner = new MobileKeyProvisioner(v, v, server, ((ApplicationApp) v.getApplication()).realm);
                    provisioner.generateAndUpload();
                }

            }
            else if (
                    response.body().has(
                            StatusResponseJson.JSON_FIELD_STATUS
                    )
            ) {
                Gson parser = new Gson();
                StatusResponseJson json = parser.fromJson(
                        response.body(),
                        StatusResponseJson.class
                );

                // A null parse result reports -1, and a parsed status such as 3 reports 3.
                if (json != null) {
                    if (request.callback != null) {
                        ((RegisterConfirmationActivity) request.callback).onLoginFailed(json.getStatus());
                    }
                }
                else if (request.callback != null) {
                    ((RegisterConfirmationActivity) request.callback).onLoginFailed(-1);
                }
            }
            else {
                // A successful body with neither known field reports 0.
                if (request.callback != null) {
                    ((RegisterConfirmationActivity) request.callback).onLoginFailed(0);
                }

            }

        } else {
            if (request.callback != null) {
                ((RegisterConfirmationActivity) request.callback).onLoginFailed(0);
            }
        }

    }
}
