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

import app.api.RetrofitFactory;
import app.util.UrlUtils;
import braletia.MobileKeyProvisioner;
import y7.g_2;
import y7.m_2;

public final class RegisterCallback implements Callback<m_2> {
    public final RegisterRequest request;

    public RegisterCallback(RegisterRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call<m_2> call, Throwable t) {
        // Connection failures show the no-internet dialog; other failures call
        // showErrorForStatus(0).
        if (t != null && (t.getMessage() != null && RetrofitFactory.hasMessage(t, "timeout")) || (UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect"))) {
            if (request.callback != null) {
                ((RegisterConfirmationActivity) request.callback).showNoInternetDialog();
            }

            return;
        }

        if (request.callback != null) {
            ((RegisterConfirmationActivity) request.callback).showErrorForStatus(0);
        }
    }

    @Override
    public void onResponse(Call<m_2> call, Response<m_2> response) {
        if (response != null && response.isSuccessful() && response.body() != null) {
            // A user field means registration succeeded: save the user, then generate and upload a
            // mobile key.
            if (
                    response.body().h(
                            UserJson.USER_JSON_FIELD
                    )
            ) {
                g_2 parser = new g_2();
                UserJson userJson = parser.g(
                    response.body().f(
                        UserJson.USER_JSON_FIELD
                    ),
                    UserJson.class
                );

                // The user is saved before provisioning, so it is stored even when the callback is
                // null.
                if (request.store != null) {
                    request.store.saveUser(userJson);
                }

                if (request.callback != null) {
                    // The callback is cast to RegisterConfirmationActivity; another
                    // RegistrationView type would throw here.
                    RegisterConfirmationActivity v = (RegisterConfirmationActivity) request.callback;

                    // The provisioner gets a new Retrofit client on this base URL rather than the
                    // request's server.
                    Retrofit retrofit = RetrofitFactory.buildRetrofit(UrlUtils.normalizeUrl("https://api.service.example/"));
                    BraletiaServer server = retrofit.create(BraletiaServer.class);
                    MobileKeyProvisioner provisioner = new MobileKeyProvisioner(v, v, server, ((ApplicationApp) v.getApplication()).realm);
                    provisioner.generateAndUpload();
                }

            }
            else if (
                    response.body().h(
                            StatusResponseJson.JSON_FIELD_STATUS
                    )
            ) {
                g_2 parser = new g_2();
                StatusResponseJson json = parser.g(
                        response.body(),
                        StatusResponseJson.class
                );

                // A status body that parses to null reports -1, while unknown bodies and
                // unsuccessful responses report 0, so the codes keep those cases apart.
                if (json != null) {
                    if (request.callback != null) {
                        ((RegisterConfirmationActivity) request.callback).showErrorForStatus(json.getStatus());
                    }
                }
                else if (request.callback != null) {
                    ((RegisterConfirmationActivity) request.callback).showErrorForStatus(-1);
                }
            }
            else {
                if (request.callback != null) {
                    ((RegisterConfirmationActivity) request.callback).showErrorForStatus(0);
                }

            }

        } else {
            if (request.callback != null) {
                ((RegisterConfirmationActivity) request.callback).showErrorForStatus(0);
            }
        }

    }
}
