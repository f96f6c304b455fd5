/*
 * Timeout task for the lock-reset scan: when run it stops all scans and reports
 * SMARTLOCK_NOT_FOUND_ERROR with an empty message to the listener given at construction.
 * ResetSmartlockScanCallback removes it from its Handler on scan failure or on finding the lock.
 */
package app.lock.callbacks;

import app.callbacks.ErrorCallback;
import app.invite.ResetLockCallback;

import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;

public final class LockNotFoundTask implements Runnable {
    public final ErrorCallback callback;

    public LockNotFoundTask(ResetLockCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        HelperFunctions.stopAllScans();
        BraletiaError error = new BraletiaError();
        error.errorCode = BraletiaError.ErrorCode.SMARTLOCK_NOT_FOUND_ERROR;
        error.message = "";
        ((ResetLockCallback) this.callback).onError(error);
    }
}
