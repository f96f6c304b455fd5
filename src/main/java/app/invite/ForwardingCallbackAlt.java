/*
 * Passes a Retrofit reply or failure to CreateInviteHandler's static onCreateInviteResponse or
 * onCreateInviteFailure, with the handler given at construction. Its body matches
 * ForwardingCallback's, so both classes produce the same results.
 */
package app.invite;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ForwardingCallbackAlt implements Callback<JsonObject> {
    public final CreateInviteHandler delegate;

    public ForwardingCallbackAlt(CreateInviteHandler createInviteHandler) {
        this.delegate = createInviteHandler;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        CreateInviteHandler.onCreateInviteFailure(this.delegate, th);
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        CreateInviteHandler.onCreateInviteResponse(this.delegate, response);
    }
}
