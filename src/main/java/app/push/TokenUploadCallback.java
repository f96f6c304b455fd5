/*
 * Retrofit callback for the token upload; both methods are empty, so neither the response nor the
 * failure is handled.
 */
package app.push;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.JsonObject;

public final class TokenUploadCallback implements Callback<JsonObject> {

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable throwable) {}
}
