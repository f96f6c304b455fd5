/*
 * Handles the response to a get-my-user call by driving a progress view and saving the user. A
 * successful body with the user field is parsed into UserJson, saved through the request's store,
 * and then the view is set refreshing. A body with "password", or with neither field, hides
 * loading. HTTP 203 or 401 hides loading, while 408 and connection-type failures show it. Other
 * failures and other error codes make no view call.
 */
package app.network;

import android.util.Log;

import br.com.taldator.braletia.userManagement.entity.UserJson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.RetrofitFactory;
import app.util.UrlUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class GetUserCallback implements Callback<JsonObject> {
    public final GetUserRequest request;

    public GetUserCallback(GetUserRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // && binds tighter than ||, so the "unable" and "failed to connect" checks are evaluated
        // even when t is null.
        if (t != null && (t.getMessage() != null && RetrofitFactory.messageContains(t, "timeout")) || (UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect"))) {
            if (request.callback != null) {
                request.callback.showLoading();
            }
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        // These log message, status code and body presence at error level on every response.
        Log.e(">>>>>> ", "get_my_user response.message() " + response.message());
        Log.e(">>>>>> ", "get_my_user response.code() " + response.code());
        Log.e(">>>>>> ", "get_my_user response.body() " + (response.body() != null ? "present" : "NULL"));

        if (response.isSuccessful() && response.body() != null) {
            // "password" is tested first, so a body that also carries the user field is neither
            // parsed nor saved.
            if (
                response.body().has(
                    "password"
                )
            ) {
                if (request.callback != null) {
                    request.callback.hideLoading();
                }

            } else if (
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


                if (request.store != null) {
                    request.store.saveUser(userJson);
                }

                if (request.callback != null) {
                    // This runs only after the save, so the refresh follows a stored user.
                    request.callback.setRefreshing(true);
                }

            }
            else {
                if (request.callback != null) {
                    request.callback.hideLoading();
                }
            }
        } else {
            // Because isSuccessful covers 200–299, a 203 reaches this point only with a null body.
            // 401 and 408 reach it as ordinary errors.
            if (response.code() == 203 || response.code() == 401) {
                if (request.callback != null) {
                    request.callback.hideLoading();
                }

            } else if (response.code() == 408) {
                if (request.callback != null) {
                    request.callback.showLoading();
                }
            }
        }
    }
}
