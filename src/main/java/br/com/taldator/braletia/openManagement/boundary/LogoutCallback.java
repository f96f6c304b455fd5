/*
 * Retrofit callback for the logout request that ignores both the response and any failure, so
 * logout never depends on the server's answer.
 */
package br.com.taldator.braletia.openManagement.boundary;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LogoutCallback implements Callback<JsonObject> {
 @Override
    public void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {}

    @Override
    public void onFailure(final Call<JsonObject> call, final Throwable t) {}
}
