package app.invite;

import app.json.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends both outcomes of the create-invite request, with the stored handler, to
 * CreateInviteHandler's static methods. It adds no logic of its own.
 */
public final class ForwardingCallback implements Callback<ApiResponse> {
    public final CreateInviteHandler delegate;

    public ForwardingCallback(CreateInviteHandler createInviteHandler) {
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
