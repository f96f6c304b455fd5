/*
 * Receives smartlock scan events. Only devices advertising setting mode become LockRecords
 * appended to the caller's results list. A failure cancels the timeout, stops all scans and
 * reports a BraletiaError to the listener. Found locks are never sent to the listener from here.
 */
package br.com.taldator.braletia_android_sdk;

import android.util.Log;

import app.invite.LockScanResultListener;
import app.scan.LockRecord;
import app.scan.SmartlockScanRunnable;

import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.callback.ScanLockCallback;
import com.ttlock.bl.sdk.entity.LockError;

import java.util.ArrayList;

public final class LockScanCallbackImpl implements ScanLockCallback {
    public final BraletiaSdk sdk;
    public final ArrayList<LockRecord> results;
    public final LockScanResultListener callback;
    public final Runnable timeoutTask;

    public LockScanCallbackImpl(BraletiaSdk sdk, ArrayList<LockRecord> results, SmartlockScanRunnable timeoutTask, LockScanResultListener callback) {
        this.sdk = sdk;
        this.results = results;
        this.timeoutTask = timeoutTask;
        this.callback = callback;
    }

    @Override
    public final void onScanLockSuccess(ExtendedBluetoothDevice extendedBluetoothDevice) {
        Log.e("BraletiaSDKBase", "Smartlock Found. Mac [" + extendedBluetoothDevice.getName() + "], AdvertiseName [" + extendedBluetoothDevice.getAddress() + "]");
        // Locks not in setting mode are logged but not collected.
        if (extendedBluetoothDevice.isSettingMode() == true) {
            LockRecord lockRecord = new LockRecord();
            lockRecord.name = extendedBluetoothDevice.getName();
            lockRecord.serial = extendedBluetoothDevice.getAddress();
            // Repeats are skipped only as far as LockRecord.equals treats two records as equal.
            if (!results.contains(lockRecord)) {
                results.add(lockRecord);
            }
        }
    }

    @Override
    public final void onFail(LockError lockError) {
        Log.e("BraletiaSDKBase", "SCAN LOCK FAIL " + lockError.toString());
        // Cancels the pending timeout on sdk.handler before reporting, so it can't fire after the
        // failure.
        sdk.handler.removeCallbacks(timeoutTask);
        BraletiaSdk.stopAllScans(sdk);
        // Matching uses the error's string form: BLE_SERVER_NOT_INIT becomes BLUETOOTH_DISABLED
        // and everything else SCAN_SMARTLOCK_ERROR, with that string kept as the message.
        if (lockError.toString().equals("BLE_SERVER_NOT_INIT")) {
            BraletiaError error = new BraletiaError();
            error.errorCode = BraletiaError.ErrorCode.BLUETOOTH_DISABLED;
            error.message = lockError.toString();
            callback.onResult(error);
        } else {
            BraletiaError error = new BraletiaError();
            error.errorCode = BraletiaError.ErrorCode.SCAN_SMARTLOCK_ERROR;
            error.message = lockError.toString();
            callback.onResult(error);
        }
    }
}
