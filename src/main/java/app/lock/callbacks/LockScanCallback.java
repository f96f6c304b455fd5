package app.lock.callbacks;

import android.os.Handler;
import android.util.Log;

import app.invite.SmartlockInitListener;

import app.scan.LockRecord;

import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;

import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ScanLockCallback;
import com.ttlock.bl.sdk.entity.LockError;

import listener.SmartlockCallback;

/**
 * Bluetooth scanning callback used to discover a smartlock
 * and initialize it through the TTLock SDK.
 *
 * Flow:
 * 1. Scan nearby BLE devices.
 * 2. When the device address matches the target lock, remove scan timeout.
 * 3. Stop scanning.
 * 4. Initialize the lock using TTLockClient.
 * 5. Hand over to InitLockBluetoothCallback for further processing.
 *
 * Failure scenarios are forwarded to the SmartlockInitListener.
 */
public final class LockScanCallback implements ScanLockCallback {

    public final SmartlockManager manager;
    public final LockRecord lockInfo;
    public final Handler handler;
    public final Runnable timeoutTask;
    /**
     * Forwarded unchanged into the server init request.
     */
    public final int placeId;

    /**
     * This is always a SmartlockInitListener because the constructor accepts only that type. Every
     * cast in this chain relies on it.
     */
    public final SmartlockCallback callback;

    public LockScanCallback(
            SmartlockManager manager,
            LockRecord lockInfo,
            Handler handler,
            ScanTimeoutTask timeoutTask,
            int placeId,
            SmartlockInitListener callback
    ) {
        this.manager = manager;
        this.lockInfo = lockInfo;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
        this.placeId = placeId;
        this.callback = callback;
    }

    /**
     * Called when a Bluetooth scan operation fails.
     *
     * @param error TTLock error object returned by the SDK.
     */
    @Override
    public final void onFail(LockError error) {
        // The timeout is removed first, so the listener does not also receive
        // SMARTLOCK_NOT_FOUND_ERROR for the same scan.
        Log.e("BraletiaSDKConfig", "Init Lock Scan Error");

        // Remove pending scan timeout task
        handler.removeCallbacks(timeoutTask);

        // Stop any ongoing Bluetooth scan
        HelperFunctions.stopAllScans();

        // Handle Bluetooth initialization issues
        if (error.toString().equals("BLE_SERVER_NOT_INIT")) {

            // BLE_SERVER_NOT_INIT maps to BLUETOOTH_DISABLED, and any other scan error maps to
            // SCAN_SMARTLOCK_ERROR.
            BraletiaError braletiaError = new BraletiaError();
            braletiaError.errorCode = BraletiaError.ErrorCode.BLUETOOTH_DISABLED;
            braletiaError.message = error.toString();

            ((SmartlockInitListener) callback).onInitError(braletiaError);

        } else {

            BraletiaError braletiaError = new BraletiaError();
            braletiaError.errorCode = BraletiaError.ErrorCode.SCAN_SMARTLOCK_ERROR;
            braletiaError.message = error.toString();

            ((SmartlockInitListener) callback).onInitError(braletiaError);
        }
    }

    /**
     * Called when the SDK successfully discovers a smartlock.
     *
     * Flow:
     * 1. Filter devices by the expected address.
     * 2. Remove scan timeout task from the handler.
     * 3. Stop device scanning.
     * 4. Initialize the lock using TTLockClient.
     * 5. Pass initialization response handling to InitLockBluetoothCallback.
     *
     * @param device BLE device discovered during scanning.
     */
    @Override
    public final void onScanLockSuccess(ExtendedBluetoothDevice device) {
        // This is called for every lock seen, not just the target. Devices that don't match are
        // ignored, and the scan and timeout keep running.
        Log.e("BraletiaSDKConfig", "Init Lock Device Found -> " + device.getName());

        // Ensure the discovered device corresponds to the target smartlock
        if (device.getAddress().equals(lockInfo.serial)) {

            // The BLE address is compared exactly, case-sensitively, with lockInfo.serial. The
            // timeout is cancelled before init, so a slow init is not reported as not found.
            Log.e("BraletiaSDKConfig", "Init Lock -> " + device.getName());

            // Cancel timeout task
            handler.removeCallbacks(timeoutTask);

            // Stop Bluetooth scanning
            TTLockClient.getDefault().stopScanLock();

            // Initialize lock through TTLock SDK
            TTLockClient.getDefault().initLock(
                    device,
                    new InitLockBluetoothCallback(this)
            );
        }
    }
}
