package app.lock.callbacks;

import android.util.Log;

import app.invite.SmartlockInitListener;

import br.com.taldator.braletia_android_sdk.jsonLibrary.InitTtlockSmartlockJsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.JsonObject;

/**
 * Callback used to handle the response from the backend
 * when initializing a smartlock.
 *
 * Flow:
 * - If the server request succeeds → notify SmartlockInitListener.
 * - If the server request fails → store the init request locally
 *   so it can be retried later, and still notify success.
 */
public final class InitLockServerCallback implements Callback<JsonObject> {

    /**
     * This is reached only after the lock accepted init over Bluetooth, so no server outcome
     * undoes it.
     */
    public final InitLockBluetoothCallback bluetoothCallback;
    public final InitTtlockSmartlockJsonObject initJson;

    public InitLockServerCallback(
            InitLockBluetoothCallback bluetoothCallback,
            InitTtlockSmartlockJsonObject initJson
    ) {
        this.bluetoothCallback = bluetoothCallback;
        this.initJson = initJson;
    }

    /**
     * Called when the server responds to the initialization request.
     *
     * Behavior:
     * - On 2xx response → success.
     * - On failure → store operation for later retry and still report success,
     *   since the lock was already initialized.
     *
     * @param call     API call.
     * @param response Server response.
     */
    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        // A null response and a non-2xx status are both treated as failure.
        if (response != null && response.isSuccessful()) {

            Log.e("BraletiaSDKConfig", "Server Operation Success.");

            // Inform caller that smartlock initialization succeeded
            ((SmartlockInitListener)
                    bluetoothCallback.scanCallback.callback).onInitSuccess();

        } else {

            // The same initJson, including lockData, is queued under the lock serial and resent
            // later. The listener still gets onInitSuccess.
            Log.e("BraletiaSDKConfig",
                    "Server Operation Failure but already synced with lock. Attempting to send to server latter.");

            // Store initialization operation locally for later synchronization
            bluetoothCallback.scanCallback.manager
                    .store
                    .queueInitSmartlock(
                            bluetoothCallback.scanCallback.lockInfo.serial,
                            initJson
                    );

            // Still report success since the lock was already initialized locally
            ((SmartlockInitListener)
                    bluetoothCallback.scanCallback.callback).onInitSuccess();
        }
    }

    /**
     * Called when the server request fails (network issues, timeout, etc).
     *
     * Behavior:
     * - Store the initialization request locally for retry.
     * - Still report success.
     *
     * @param call Request call.
     * @param t    Thrown exception.
     */
    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {

        // A transport failure is handled like a non-2xx response. The listener never receives a
        // server error from this step.
        Log.e("BraletiaSDKConfig",
                "Server Operation Failure but already synced with lock. Attempting to send to server latter.");

        // Queue the initialization operation for later retry
        bluetoothCallback.scanCallback.manager
                .store
                .queueInitSmartlock(
                        bluetoothCallback.scanCallback.lockInfo.serial,
                        initJson
                );

        // Notify success because the lock was already initialized locally
        ((SmartlockInitListener)
                bluetoothCallback.scanCallback.callback).onInitSuccess();
    }
}
