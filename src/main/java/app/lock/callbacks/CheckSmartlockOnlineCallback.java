package app.lock.callbacks;

import android.util.Log;

import app.invite.SetPrivacyCallback;

import app.scan.LockRecord;

import listener.AuthResultCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.JsonObject;

/**
 * Callback used to validate whether a smartlock is online and reachable by the server.
 *
 * It listens to the response from the online check endpoint.
 *
 * Behavior:
 * - If the server reports the lock is online → update privacy via API.
 * - If the lock is offline or the request fails → fallback to Bluetooth configuration.
 */
public final class CheckSmartlockOnlineCallback implements Callback<JsonObject> {

    public final SmartlockManager manager;
    public final LockRecord lockInfo;
    /**
     * This value is passed on as the desired privacy state, not as a synced flag. The server
     * update below always starts with synced set to false.
     */
    public final boolean synced;

    public final AuthResultCallback callback;

    /**
     * The SetPrivacyCallback is stored as an AuthResultCallback, so it must implement that
     * interface.
     */
    public CheckSmartlockOnlineCallback(
            SmartlockManager manager,
            LockRecord lockInfo,
            boolean synced,
            SetPrivacyCallback callback
    ) {
        this.manager = manager;
        this.lockInfo = lockInfo;
        this.synced = synced;
        this.callback = callback;
    }

    /**
     * Called when the server responds to the online check request.
     *
     * Behavior:
     * - If response indicates the lock is online → update privacy through the API.
     * - Otherwise → fallback to Bluetooth privacy update.
     *
     * @param call     API call object.
     * @param response Server response.
     */
    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        // The online test is a substring match on the body's string form. Any body whose text
        // contains "true" counts as online, and a successful response must carry a non-null body.
        if (response != null && response.isSuccessful() && response.body().toString().contains("true")) {

            Log.e("BraletiaSDKConfig", "Smartlock is online. Trying via API.");

            // Smartlock is reachable → update via backend API
            SmartlockManager.updatePrivacyOnServer(
                    manager,
                    lockInfo,
                    false, // not yet synced with the lock
                    synced, // desired privacy state
                    callback
            );

        } else {

            Log.e("BraletiaSDKConfig", "Smartlock is offline or server error. Trying via Bluetooth.");

            // Lock offline or invalid response, fallback to Bluetooth
            SmartlockManager.setPrivacyViaBluetooth(manager, lockInfo, synced, callback);
        }
    }

    /**
     * Called when the request fails due to network or server error.
     *
     * Behavior:
     * - Fallback to Bluetooth privacy configuration.
     *
     * @param call Request call.
     * @param t    Thrown exception.
     */
    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {

        // Any transport failure is treated as an offline lock.
        Log.e("BraletiaSDKConfig", "Smartlock is offline or server error. Trying via Bluetooth.");

        SmartlockManager.setPrivacyViaBluetooth(manager, lockInfo, synced, callback);
    }
}
