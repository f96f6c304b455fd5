package app.lock.callbacks;

import android.util.Log;

import app.scan.LockRecord;

import br.com.taldator.braletia_android_sdk.jsonLibrary.UpdateTtlockSmartlockJsonObject;

import listener.AuthResultCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.JsonObject;

/**
 * Callback used when updating a smartlock privacy setting via the remote server.
 *
 * Behavior:
 * - On success → notifies the caller callback.
 * - On failure → if already synced with the lock, queues the update for later
 *   and notifies success; otherwise falls back to Bluetooth to set privacy mode.
 */
public final class UpdatePrivacyServerCallback implements Callback<JsonObject> {

    public final SmartlockManager manager;
    public final AuthResultCallback callback;
    /**
     * True when Bluetooth has already applied the setting. It decides whether a server failure is
     * queued or retried over Bluetooth.
     */
    public final boolean synced;

    public final LockRecord lockInfo;
    public final UpdateTtlockSmartlockJsonObject updateJson;
    public final boolean privacyEnabled;

    public UpdatePrivacyServerCallback(
            SmartlockManager manager,
            AuthResultCallback callback,
            boolean synced,
            LockRecord lockInfo,
            UpdateTtlockSmartlockJsonObject updateJson,
            boolean privacyEnabled
    ) {
        this.manager = manager;
        this.callback = callback;
        this.synced = synced;
        this.lockInfo = lockInfo;
        this.updateJson = updateJson;
        this.privacyEnabled = privacyEnabled;
    }

    /**
     * Called when the server responds.
     *
     * - On 2xx response → success.
     * - Otherwise → queue locally if already synced, else fallback to Bluetooth.
     *
     * @param call     API call object.
     * @param response Server response.
     */
    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        // A null response and a non-2xx status are both treated as failure.
        if (response != null && response.isSuccessful()) {

            Log.e("BraletiaSDKConfig", "Server Operation Success.");
            callback.onSuccess();

        } else if (synced) {

            Log.e("BraletiaSDKConfig",
                    "Server Operation Failure but already synced with lock. Attempting to send to server latter.");

            // The update is queued under the lock serial for a later resend. The caller still gets
            // success because the lock already holds the value.
            manager.store.queueUpdateSmartlock(lockInfo.serial, updateJson);
            callback.onSuccess();

        } else {

            Log.e("BraletiaSDKConfig", "Server Operation Failure. Trying via Bluetooth.");
            // SetPrivacyBluetoothCallback calls back into the server with synced set to true. A
            // second server failure is therefore queued, so this fallback runs at most once per
            // request.
            SmartlockManager.setPrivacyViaBluetooth(manager, lockInfo, privacyEnabled, callback);
        }
    }

    /**
     * Called when the network request fails.
     * Triggers fallback logic:
     *
     * - If locally synced → queue update locally.
     * - Otherwise → attempt Bluetooth configuration.
     */
    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {

        // A transport failure follows the same split as a non-2xx response.
        if (synced) {

            Log.e("BraletiaSDKConfig",
                    "Server Operation Failure but already synced with lock. Attempting to send to server latter.");

            manager.store.queueUpdateSmartlock(lockInfo.serial, updateJson);
            callback.onSuccess();

        } else {

            Log.e("BraletiaSDKConfig", "Server Operation Failure. Trying via Bluetooth.");
            SmartlockManager.setPrivacyViaBluetooth(manager, lockInfo, privacyEnabled, callback);
        }
    }
}
