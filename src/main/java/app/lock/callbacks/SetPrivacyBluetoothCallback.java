package app.lock.callbacks;

import android.util.Log;

import app.scan.LockRecord;

import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;

import com.ttlock.bl.sdk.callback.SetLockConfigCallback;
import com.ttlock.bl.sdk.entity.LockError;
import com.ttlock.bl.sdk.entity.TTLockConfigType;

import listener.AuthResultCallback;

/**
 * Bluetooth callback used to set a smartlock privacy state over BLE.
 *
 * Behavior:
 * - On success → notifies the server so the cloud state stays in sync.
 * - On failure → maps the TTLock error into a BraletiaError.
 */
public final class SetPrivacyBluetoothCallback implements SetLockConfigCallback {

    public final SmartlockManager manager;
    public final LockRecord lockInfo;
    public final boolean privacyEnabled;
    public final AuthResultCallback callback;

    public SetPrivacyBluetoothCallback(
            SmartlockManager manager,
            LockRecord lockInfo,
            boolean privacyEnabled,
            AuthResultCallback callback
    ) {
        this.manager = manager;
        this.lockInfo = lockInfo;
        this.privacyEnabled = privacyEnabled;
        this.callback = callback;
    }

    /**
     * Called when the Bluetooth operation failed.
     *
     * Behavior:
     * 1. Stop active Bluetooth scans.
     * 2. Map the TTLock error into a proper BraletiaError.
     * 3. Notify callback with the processed error.
     *
     * @param error TTLock error returned by the SDK.
     */
    @Override
    public final void onFail(LockError error) {
        Log.e("BraletiaSDKConfig", "Bluetooth Operation Failure. -> " + error.toString());

        // Scans are stopped before the result is reported, so no BLE scan outlives the operation.
        HelperFunctions.stopAllScans();

        // Errors are matched by their string form. Only BLE_SERVER_NOT_INIT maps to
        // BLUETOOTH_DISABLED, and every other error maps to the privacy-specific code. The message
        // always carries the SDK error text.
        if (error.toString().equals("BLE_SERVER_NOT_INIT")) {

            BraletiaError braletiaError = new BraletiaError();
            braletiaError.errorCode = BraletiaError.ErrorCode.BLUETOOTH_DISABLED;
            braletiaError.message = error.toString();

            callback.onError(braletiaError);

        } else {

            BraletiaError braletiaError = new BraletiaError();
            braletiaError.errorCode = BraletiaError.ErrorCode.SET_LOCK_PRIVACY_CONFIG_BLUETOOTH_ERROR;
            braletiaError.message = error.toString();

            callback.onError(braletiaError);
        }
    }

    /**
     * Called when the privacy configuration was successfully set on the lock.
     *
     * Behavior:
     * 1. Stop Bluetooth scanning.
     * 2. Notify the server so the backend state stays consistent.
     *
     * @param configType TTLOCK lock configuration type
     */
    @Override
    public final void onSetLockConfigSuccess(TTLockConfigType configType) {

        // The server update below is sent with synced set to true. If the server then fails, the
        // update is queued and success is reported, and it does not come back to Bluetooth.
        Log.e("BraletiaSDKConfig", "Bluetooth Operation Success.");

        HelperFunctions.stopAllScans();

        // Notify backend after successful Bluetooth configuration
        SmartlockManager.updatePrivacyOnServer(
                manager,
                lockInfo,
                true, // synced locally via Bluetooth
                privacyEnabled,
                callback
        );
    }
}
