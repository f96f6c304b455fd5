package app.invite;

import app.json.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Behaves exactly like ForwardingCallback: both outcomes go to the same static CreateInviteHandler
 * methods.
 */
public final class ForwardingCallbackAlt implements Callback<ApiResponse> {
    public final CreateInviteHandler delegate;

    public ForwardingCallbackAlt(CreateInviteHandler createInviteHandler) {
        this.delegate = createInviteHandler;
    }

    @Override
    public final void onFailure(Call<ApiResponse> call, Throwable th) {
        CreateInviteHandler.onCreateInviteFailure(this.delegate, th);
    }

    @Override
    public final void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        CreateInviteHandler.onCreateInviteResponse(this.delegate, response);
    }
}
