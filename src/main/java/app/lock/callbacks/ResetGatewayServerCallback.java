/*
 * Handles the server's reply to a gateway reset. On success it reaches the DoorListFragment
 * through the listener's presenter, hides its progress bar, shows a deleted-successfully toast and
 * reloads the user list. A non-successful response or a transport failure becomes a
 * RESET_GATEWAY_SERVER_ERROR sent to the listener's onError. The stored callback is cast to
 * ResetGatewayErrorListener on every use.
 */
package app.lock.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia_android_sdk.BraletiaError;

import app.callbacks.GatewayResetContext;
import app.invite.AccessDataPresenter;
import app.invite.ResetGatewayErrorListener;
import app.listeners.DoorListFragment;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResetGatewayServerCallback implements Callback<JsonObject> {
    public final GatewayResetContext callback;

    public ResetGatewayServerCallback(ResetGatewayErrorListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        Log.e("BraletiaSDKConfig", "Reset Gateway Server Response");

        if (response != null && response.isSuccessful()) {
            Log.e("BraletiaSDKConfig", "Reset Gateway Server Success");

            // The presenter is only needed on success, to get the view that shows the result.
            AccessDataPresenter accessDataPresenter = ((ResetGatewayErrorListener) callback).presenter;

            // The presenter's view is cast to DoorListFragment. Once the fragment is destroyed the
            // view is null, and a reply arriving after that leaves the screen alone.
            DoorListFragment fragment = (DoorListFragment) accessDataPresenter.view;
            // A fragment that still exists but is no longer added is skipped too, since
            // getResources on a detached fragment throws IllegalStateException.
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            View progressBar = fragment.progressBar;

            // The progress bar is hidden only if the fragment has one.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // The toast uses the fragment's own context field and its string resources.
            Toast.makeText(fragment.context, fragment.getResources().getString(R.string.gateway_deleted_successfully), Toast.LENGTH_SHORT).show();
            // The user list is reloaded after the toast so it shows the state after the deletion.
            fragment.refreshUserList();
        } else {
            Log.e("BraletiaSDKConfig", "Reset Gateway Server Error");
            BraletiaError error = new BraletiaError();
            error.errorCode = BraletiaError.ErrorCode.RESET_GATEWAY_SERVER_ERROR;
            // The message holds the HTTP status as text, for example "404".
            error.message = String.valueOf(response.code());
            ((ResetGatewayErrorListener) this.callback).onError(error);
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Log.e("BraletiaSDKConfig", "Reset Gateway Server Error");
        BraletiaError error = new BraletiaError();
        error.errorCode = BraletiaError.ErrorCode.RESET_GATEWAY_SERVER_ERROR;
        // For a transport failure the message is the throwable's text instead of a status code.
        error.message = t.toString();
        ((ResetGatewayErrorListener) this.callback).onError(error);
    }
}
