/*
 * Handles the server's reply to a passcode authorization request and decides what happens next. A
 * successful HTTP response reports success at once. A non-successful or null response, or a
 * transport failure, is routed by the useServer flag. When it is set, the authorization is queued
 * by lock serial for resending and success is still reported. When it is clear, the passcode is
 * created over Bluetooth through PasscodeAuthorizer.createPasscodeViaBluetooth, which receives the
 * same result callback.
 */
package app.lock.callbacks;

import android.util.Log;

import br.com.taldator.braletia_android_sdk.BraletiaTimeConfig;
import br.com.taldator.braletia_android_sdk.database.ResendCommandRealm;
import br.com.taldator.braletia_android_sdk.jsonLibrary.AuthorizationJsonObject;

import listener.AuthResultCallback;
import com.google.gson.JsonObject;
import app.scan.LockRecord;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AuthorizationServerCallback implements Callback<JsonObject> {
    public final LockRecord lockInfo;
    public final PasscodeAuthorizer context;
    public final AuthResultCallback callback;
    /**
     * The password, secret and time configuration are only read when the Bluetooth fallback runs.
     */
    public final String password;
    /**
     * Chooses what a server failure means: true queues the authorization and reports success,
     * false retries the whole creation over Bluetooth.
     */
    public final boolean useServer;
    public final String secret;
    public final BraletiaTimeConfig timeConfig;
    /**
     * Payload handed to queueAuthorization so it can be resent later; it is not sent from this
     * class.
     */
    public final AuthorizationJsonObject authorization;

    public AuthorizationServerCallback(PasscodeAuthorizer context, AuthResultCallback callback, boolean useServer, LockRecord lockInfo, AuthorizationJsonObject authorization, String password, String secret, BraletiaTimeConfig timeConfig) {
        this.context = context;
        this.callback = callback;
        this.useServer = useServer;
        this.lockInfo = lockInfo;
        this.authorization = authorization;
        this.password = password;
        this.secret = secret;
        this.timeConfig = timeConfig;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        // A null response counts as a failure and falls through to the useServer branches.
        if (response != null && response.isSuccessful()) {
            Log.e("BraletiaSDKPassword", "Server Operation Success.");
            this.callback.onSuccess();
        } else if (this.useServer) {
            Log.e("BraletiaSDKPassword", "Server Operation Failure but already synced with lock. Attempting to send to server latter.");

            // The queue entry is keyed by lock serial and tagged AUTH_ADD, and goes through the
            // PasscodeAuthorizer's own callback, not the result callback.
            this.context.callback.queueAuthorization(this.lockInfo.serial, ResendCommandRealm.resendCommandType.AUTH_ADD, this.authorization);

            this.callback.onSuccess();
        } else {
            Log.e("BraletiaSDKPassword", "Server Operation Failure. Trying via Bluetooth.");
            PasscodeAuthorizer.createPasscodeViaBluetooth(this.context, this.lockInfo, this.password, this.secret, this.timeConfig, this.callback);
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        // Mirrors the failure branches of onResponse, so a transport error and an HTTP error lead
        // to the same outcome.
        Log.e("BraletiaSDKPassword", "Create Password Server Failure");

        if (this.useServer) {
            Log.e("BraletiaSDKPassword", "Server Operation Failure but already synced with lock. Attempting to send to server latter.");

            this.context.callback.queueAuthorization(this.lockInfo.serial, ResendCommandRealm.resendCommandType.AUTH_ADD, this.authorization);
            this.callback.onSuccess();
        } else {
            Log.e("BraletiaSDKPassword", "Server Operation Failure. Trying via Bluetooth.");
            PasscodeAuthorizer.createPasscodeViaBluetooth(this.context, this.lockInfo, this.password, this.secret, this.timeConfig, this.callback);
        }
    }
}
