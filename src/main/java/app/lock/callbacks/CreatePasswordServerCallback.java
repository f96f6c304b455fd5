/*
 * Receives the server's answer to a create-password request and passes the result on. On success
 * it reads the "password" field from the JSON body, hides the activity's progress bar if there is
 * one and shows the password on the activity. A non-successful response or a transport failure
 * becomes a CREATE_PASSWORD_ERROR given to onPasswordError. The stored callback is cast to
 * PasswordErrorHandler on every use, and the constructor only accepts that type.
 */
package app.lock.callbacks;

import android.util.Log;
import android.view.View;

import br.com.taldator.braletia_android_sdk.BraletiaError;

import app.callbacks.PasswordResultCallback;
import app.invite.PasswordErrorHandler;
import app.invite.SmartlockPasswordHelper;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CreatePasswordServerCallback implements Callback<JsonObject> {
    /**
     * Declared as the interface but cast to PasswordErrorHandler wherever it is used, to reach its
     * helper and onPasswordError.
     */
    public final PasswordResultCallback callback;

    public CreatePasswordServerCallback(PasswordErrorHandler callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        if (response != null && response.isSuccessful()) {
            Log.e("BraletiaSDKPassword", "Server Operation Success.");
            JsonObject requestResponse = response.body();
            // The JSON element's toString keeps the quotes of a string value, so "\"1234\""
            // becomes 1234; every quote character is removed, including any inside the value.
            String password = requestResponse.get("password").toString().replace("\"", "");
            PasswordErrorHandler handler = (PasswordErrorHandler) this.callback;
            Log.e(">>>>>> ", "Create Password Success");
            SmartlockPasswordHelper helper = handler.helper;
            View progressView = helper.activity.progressBar;
            // The progress bar is hidden only when the activity has one.
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            helper.activity.showCreatePasswordResult(password);
        } else {
            Log.e("BraletiaSDKPassword", "Server Operation Failure.");
            BraletiaError error = new BraletiaError();
            error.errorCode = BraletiaError.ErrorCode.CREATE_PASSWORD_ERROR;
            // The message holds the HTTP status as text, for example a 500 reply gives "500".
            error.message = String.valueOf(response.code());
            ((PasswordErrorHandler) this.callback).onPasswordError(error);
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Log.e("BraletiaSDKPassword", "Server Operation Failure.");
        BraletiaError error = new BraletiaError();
        error.errorCode = BraletiaError.ErrorCode.CREATE_PASSWORD_ERROR;
        // For a transport failure the message is the throwable's text instead of a status code.
        error.message = t.toString();
        ((PasswordErrorHandler) this.callback).onPasswordError(error);
    }
}
