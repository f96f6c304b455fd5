package app.lock.callbacks;

import android.util.Log;

import app.invite.SyncClockCallback;

import app.scan.LockRecord;

import listener.AuthResultCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.JsonObject;

/**
 * Callback used to check whether a smartlock is reachable (online) through the server.
 *
 * Behavior:
 * - If the lock responds as online → updates lock time via server.
 * - If the lock is offline or the server call fails → attempts to set the time via Bluetooth.
 */
public final class IsSmartlockOnlineCallback implements Callback<JsonObject> {

    public final SmartlockManager manager;
    public final LockRecord lockInfo;
    public final long timestamp;
    public final AuthResultCallback callback;

    /**
     * The SyncClockCallback is stored as an AuthResultCallback, so it must implement that
     * interface.
     */
    public IsSmartlockOnlineCallback(
            long timestamp,
            LockRecord lockInfo,
            SyncClockCallback callback,
            SmartlockManager manager
    ) {
        this.manager = manager;
        this.lockInfo = lockInfo;
        this.timestamp = timestamp;
        this.callback = callback;
    }

    /**
     * Called when the server responds to the "is online" request.
     *
     * Behavior:
     * - If response indicates the lock is online → update lock time on server.
     * - Otherwise → fallback to Bluetooth time configuration.
     *
     * @param call     API call object.
     * @param response Server response.
     */
    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        // The online test is a substring match on the body's string form, so any text containing
        // "true" counts as online. A successful response must carry a non-null body.
        if (response != null && response.isSuccessful() && response.body().toString().contains("true")) {

            // Only the serial goes to the server. The timestamp is passed along so
            // SetLockTimeServerCallback can still fall back to Bluetooth.
            Log.e("BraletiaSDKConfig", "Is Smartlock Online Server Success");

            // Smartlock is online → update lock time via server
            manager.server.updateSmartlockTime(
                    manager.accountId,
                    manager.accessToken,
                    lockInfo.serial
            ).enqueue(new SetLockTimeServerCallback(timestamp, lockInfo, callback, manager));

        } else {

            Log.e(
                    "BraletiaSDKConfig",
                    "Smartlock is offline or couldnt reach server. Trying via bluetooth."
            );

            // Smartlock offline or invalid response
            // Try configuring the lock time directly through Bluetooth
            manager.setLockTimeViaBluetooth(
                    lockInfo,
                    timestamp,
                    callback
            );
        }
    }

    /**
     * Called when the request fails due to network error or server failure.
     *
     * Behavior:
     * - Attempts to update lock time through Bluetooth.
     *
     * @param call Request call.
     * @param t    Thrown exception.
     */
    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {

        // Any transport failure is treated as an offline lock and goes straight to Bluetooth.
        Log.e(
                "BraletiaSDKConfig",
                "Smartlock is offline or couldnt reach server. Trying via bluetooth."
        );

        // Fallback: configure lock time directly via Bluetooth
        manager.setLockTimeViaBluetooth(
                lockInfo,
                timestamp,
                callback
        );
    }
}
