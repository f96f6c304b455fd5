/*
 * Passes both outcomes of an invite-creation call to CreateInviteHandler's static failure and
 * response handlers, with the handler held here as the first argument. ForwardingCallbackAlt has
 * the same body, so the two behave alike.
 */
package app.invite;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ForwardingCallback implements Callback<JsonObject> {
    public final CreateInviteHandler delegate;

    public ForwardingCallback(CreateInviteHandler createInviteHandler) {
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
