/*
 * Holds the sdk, error callback and lock record passed at construction and uses them only once the
 * lock answers. Success chains a second Bluetooth request through the same default TTLockClient.
 * Failure reports through errorCallback, which the success path never calls.
 */
package br.com.taldator.braletia_android_sdk;

import android.util.Log;

import app.callback.SdkErrorCallback;
import app.scan.LockRecord;

import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ControlLockCallback;
import com.ttlock.bl.sdk.entity.LockError;

/**
 * The callback for opening a ttlock smartlock by Bluetooth. After the lock opens, its operation
 * log is read and sent to the server (UpdateHistoriesCallback); a failure goes to the error
 * callback.
 */
public final class LockControlCallback implements ControlLockCallback {
    public final BraletiaSdk sdk;
    public final SdkErrorCallback errorCallback;
    public final LockRecord lockRecord;

    public LockControlCallback(BraletiaSdk sdk, SdkErrorCallback errorCallback, LockRecord lockRecord) {
        this.sdk = sdk;
        this.errorCallback = errorCallback;
        this.lockRecord = lockRecord;
    }

    @Override
    public final void onControlLockSuccess(int controlAction) {
        Log.e("BraletiaSDKBase", "Open Smartlock Success -> " + controlAction);
        // The log is read only after a successful open. Its completion is only logged, and no
        // error from that step reaches errorCallback.
        TTLockClient.getDefault().getOperationLog(lockRecord.type, lockRecord.serial, new UpdateHistoriesCallback(sdk, lockRecord, new ResultCallback() {
            @Override
            public void onComplete() {
                Log.e("BraletiaSDKBase", "Update lock histories finished");
            }
        }));
    }

    @Override
    public final void onFail(LockError lockError) {
        Log.e("BraletiaSDKBase", "Open Smartlock Error -> " + lockError.toString());
        // Scans are stopped before the error is reported.
        BraletiaSdk.stopAllScans(sdk);
        BraletiaError error = new BraletiaError();
        // Every failure gets this one code, and the lock's own error text goes into the message.
        error.errorCode = BraletiaError.ErrorCode.OPEN_SMARTLOCK_CONNECT_ERROR;
        error.message = lockError.toString();
        errorCallback.onError(error);
    }
}
