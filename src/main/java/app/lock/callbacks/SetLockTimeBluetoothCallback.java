package app.lock.callbacks;

import android.util.Log;

import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;

import com.ttlock.bl.sdk.callback.SetLockTimeCallback;
import com.ttlock.bl.sdk.entity.LockError;

import listener.AuthResultCallback;

/**
 * Callback executed after attempting to configure the lock time
 * through the TTLock Bluetooth SDK.
 *
 * Responsibilities:
 * - Handle success or failure responses from the Bluetooth operation.
 * - Translate TTLock SDK errors into {@link BraletiaError}.
 * - Propagate the final result to the {@link AuthResultCallback}.
 */
public final class SetLockTimeBluetoothCallback implements SetLockTimeCallback {

    /**
     * This is the final result sink. A Bluetooth success here is not sent on to the server.
     */
    public final AuthResultCallback callback;

    public SetLockTimeBluetoothCallback(AuthResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Called when the lock time configuration fails.
     *
     * This method maps the {@link LockError} returned by the TTLock SDK
     * into a {@link BraletiaError} before notifying the application.
     *
     * @param error error returned by the TTLock SDK during the Bluetooth operation.
     */
    @Override
    public final void onFail(LockError error) {

        // Scans are stopped before reporting, so none outlive the operation.
        Log.e("BraletiaSDKConfig", "Set Lock Time Bluetooth Failure -> " + error.toString());

        // Stop any Bluetooth scanning that may still be running
        HelperFunctions.stopAllScans();

        // Handle Bluetooth server initialization error
        if (error.toString().equals("BLE_SERVER_NOT_INIT")) {

            // BLE_SERVER_NOT_INIT maps to BLUETOOTH_DISABLED, and any other error maps to
            // SET_LOCK_TIME_ERROR. The message always holds the SDK error text.
            BraletiaError braletiaError = new BraletiaError();
            braletiaError.errorCode = BraletiaError.ErrorCode.BLUETOOTH_DISABLED;
            braletiaError.message = error.toString();

            callback.onError(braletiaError);

        } else {

            // Generic Bluetooth configuration failure
            BraletiaError braletiaError = new BraletiaError();
            braletiaError.errorCode = BraletiaError.ErrorCode.SET_LOCK_TIME_ERROR;
            braletiaError.message = error.toString();

            callback.onError(braletiaError);
        }
    }

    /**
     * Called when the lock time configuration succeeds.
     *
     * This indicates that the physical lock received and applied
     * the new time through Bluetooth.
     */
    @Override
    public final void onSetTimeSuccess() {

        // Reaching here means the lock applied the timestamp over Bluetooth.
        Log.e("BraletiaSDKConfig", "Set Lock Time Bluetooth Success");

        // Stop Bluetooth scanning since the operation completed
        HelperFunctions.stopAllScans();

        // Notify the application that the operation completed successfully
        callback.onSuccess();
    }
}
