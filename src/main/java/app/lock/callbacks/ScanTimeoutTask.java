package app.lock.callbacks;

import app.invite.SmartlockInitListener;

import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;

import listener.SmartlockCallback;

/**
 * Runnable responsible for handling smartlock scan timeout.
 *
 * Behavior:
 * 1. Stop any active Bluetooth scan.
 * 2. Build a BraletiaError representing the scan failure.
 * 3. Notify the registered SmartlockInitListener.
 */
public final class ScanTimeoutTask implements Runnable {

    /**
     * The constructor accepts only a SmartlockInitListener, which is what makes the cast in run()
     * hold.
     */
    public final SmartlockCallback callback;

    public ScanTimeoutTask(SmartlockInitListener callback) {
        this.callback = callback;
    }

    /**
     * LockScanCallback removes this task when the target lock is found or the scan fails. It only
     * runs if neither happens first, and the message is left empty.
     */
    @Override
    public final void run() {
        // Stop ongoing Bluetooth scan
        HelperFunctions.stopAllScans();

        // Prepare error response
        BraletiaError error = new BraletiaError();
        error.errorCode = BraletiaError.ErrorCode.SMARTLOCK_NOT_FOUND_ERROR;
        error.message = "";

        // Notify listener about scan failure
        ((SmartlockInitListener) callback).onInitError(error);
    }
}
