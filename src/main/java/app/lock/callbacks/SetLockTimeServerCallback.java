package app.lock.callbacks;

import android.util.Log;

import app.scan.LockRecord;

import listener.AuthResultCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.JsonObject;

/**
 * Callback used when updating a smartlock time via the remote server.
 *
 * Behavior:
 * - On success → notifies the caller callback.
 * - On failure → falls back to configuring the lock time through Bluetooth.
 */
public final class SetLockTimeServerCallback implements Callback<JsonObject> {

    public final SmartlockManager manager;
    public final AuthResultCallback callback;
    public final LockRecord lockInfo;
    /**
     * The server request carries no timestamp, so this value is used only by the Bluetooth
     * fallback.
     */
    public final long timestamp;

    /**
     * Parameters come in a different order from the fields: timestamp, lockInfo, callback,
     * manager.
     */
    public SetLockTimeServerCallback(
            long timestamp,
            LockRecord lockInfo,
            AuthResultCallback callback,
            SmartlockManager manager
    ) {
        this.manager = manager;
        this.callback = callback;
        this.lockInfo = lockInfo;
        this.timestamp = timestamp;
    }

    /**
     * Called when the server responds.
     *
     * Behavior:
     * - On 2xx response → notify caller that operation succeeded.
     * - Otherwise → fallback to Bluetooth time configuration.
     *
     * @param call     API call object.
     * @param response Server response.
     */
    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        // Unlike privacy updates, a failed time update is never queued. It always falls back to
        // Bluetooth, and that result is final.
        if (response != null && response.isSuccessful()) {

            Log.e("BraletiaSDKConfig", "Set Lock Time Server Success.");

            // Operation completed successfully
            callback.onSuccess();

        } else {

            Log.e("BraletiaSDKConfig", "Set Lock Time Server Failure. Trying via Bluetooth.");

            // Fallback: configure lock time directly via Bluetooth
            manager.setLockTimeViaBluetooth(
                    lockInfo,
                    timestamp,
                    callback
            );
        }
    }

    /**
     * Called when the API request fails.
     *
     * Behavior:
     * - Apply fallback strategy by configuring lock time through Bluetooth.
     *
     * @param call Request call.
     * @param t    Thrown exception.
     */
    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {

        Log.e("BraletiaSDKConfig", "Set Lock Time Server Failure. Trying via Bluetooth.");

        manager.setLockTimeViaBluetooth(
                lockInfo,
                timestamp,
                callback
        );
    }
}
