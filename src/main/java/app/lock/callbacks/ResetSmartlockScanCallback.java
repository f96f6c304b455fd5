/*
 * Finds a given lock by Bluetooth scan, resets it and deletes it on the server. Scan results are
 * matched by address against lockInfo.serial; on a match the timeout task is cancelled and the
 * scan stopped. A lock in setting mode goes straight to the server delete. Otherwise resetLock
 * runs first, and the delete follows only if the reset succeeds. The delete goes to one of two
 * endpoints chosen by context.simplifiedUser. Both paths share one server callback, which reports
 * onSuccess even when the server fails, after queueing a RESET_SMARTLOCK command for the serial.
 * Scan and reset failures reach the listener as errors.
 */
package app.lock.callbacks;

import android.os.Handler;
import android.util.Log;

import app.callbacks.ErrorCallback;
import com.google.gson.JsonObject;
import app.scan.LockRecord;

import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;
import br.com.taldator.braletia_android_sdk.database.ResendCommandRealm;

import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ResetLockCallback;
import com.ttlock.bl.sdk.callback.ScanLockCallback;
import com.ttlock.bl.sdk.entity.LockError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Two types share the name ResetLockCallback: the imported TTLock one is the Bluetooth reset
 * result, while the listener is written out in full as app.invite.ResetLockCallback.
 */
public final class ResetSmartlockScanCallback implements ScanLockCallback {
    /**
     * Declared as ErrorCallback but cast to app.invite.ResetLockCallback on each use, to reach
     * onSuccess and onError.
     */
    public final ErrorCallback resultListener;
    public final LockRecord lockInfo;
    public final Handler handler;
    public final Runnable timeoutTask;
    public final SmartlockManager context;

    public ResetSmartlockScanCallback(SmartlockManager context, LockRecord lockInfo, Handler handler, LockNotFoundTask timeoutTask, app.invite.ResetLockCallback resultListener) {
        this.context = context;
        this.lockInfo = lockInfo;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
        this.resultListener = resultListener;
    }

    @Override
    public final void onFail(LockError error) {
        Log.e("BraletiaSDKConfig", "Init Lock Scan Error.");
        // Cancelling the timeout first keeps a SMARTLOCK_NOT_FOUND_ERROR from following this
        // error.
        this.handler.removeCallbacks(this.timeoutTask);
        HelperFunctions.stopAllScans();

        // The return keeps the generic SCAN_SMARTLOCK_ERROR below from also being sent after
        // BLUETOOTH_DISABLED.
        if (error.toString().equals("BLE_SERVER_NOT_INIT")) {
            BraletiaError braletiaError = new BraletiaError();
            braletiaError.errorCode = BraletiaError.ErrorCode.BLUETOOTH_DISABLED;
            braletiaError.message = error.toString();
            ((app.invite.ResetLockCallback) this.resultListener).onError(braletiaError);
            return;
        }

        // Any other lock error becomes SCAN_SMARTLOCK_ERROR with the error's text as message.
        BraletiaError braletiaError = new BraletiaError();
        braletiaError.errorCode = BraletiaError.ErrorCode.SCAN_SMARTLOCK_ERROR;
        braletiaError.message = error.toString();
        ((app.invite.ResetLockCallback) this.resultListener).onError(braletiaError);
    }

    @Override
    public final void onScanLockSuccess(ExtendedBluetoothDevice scanResult) {
        // Every device found is logged, not only the target lock.
        Log.e("BraletiaSDKConfig", "Reset Lock Device Found -> " + scanResult.getName());

        // Devices with another address are ignored and the scan and timeout keep running, so the
        // serial must hold the lock's Bluetooth address.
        if (scanResult.getAddress().equals(this.lockInfo.serial)) {
            Log.e("BraletiaSDKConfig", "Reset Lock -> " + scanResult.getName());

            // Built before the setting-mode branch so both the direct delete and the delete after
            // reset report through the same logic.
            final Callback<JsonObject> serverCallback = new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    if (response != null && response.isSuccessful()) {
                        Log.e("BraletiaSDKConfig", "Server Operation Success.");

                        ((app.invite.ResetLockCallback) ResetSmartlockScanCallback.this.resultListener).onSuccess();
                    } else {
                        // An HTTP error after the lock was handled is still reported as success to
                        // the listener.
                        Log.e("BraletiaSDKConfig", "Server Operation Failure but already synced with lock. Attempting to send to server latter.");

                        // The lock is already reset, so the server call is queued to be resent later
                        ResetSmartlockScanCallback.this.context.store.queueCommand(ResetSmartlockScanCallback.this.lockInfo.serial, ResendCommandRealm.resendCommandType.RESET_SMARTLOCK);

                        ((app.invite.ResetLockCallback) ResetSmartlockScanCallback.this.resultListener).onSuccess();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e("BraletiaSDKConfig", "Server Operation Failure but already synced with lock. Attempting to send to server latter.");

                    // A transport failure queues the same RESET_SMARTLOCK command as an HTTP
                    // error, then reports success.
                    ResetSmartlockScanCallback.this.context.store.queueCommand(lockInfo.serial, ResendCommandRealm.resendCommandType.RESET_SMARTLOCK);

                    ((app.invite.ResetLockCallback) ResetSmartlockScanCallback.this.resultListener).onSuccess();
                }
            };

            // The timeout is cancelled and the scan stopped only once the target lock is found,
            // before any reset or delete starts.
            this.handler.removeCallbacks(this.timeoutTask);
            TTLockClient.getDefault().stopScanLock();

            // A lock in setting mode is removed on the server only, without a Bluetooth reset
            if (scanResult.isSettingMode()) {
                if (context.simplifiedUser) {
                    context.server.deleteTtLockSmartlock(context.accountId, context.accessToken, lockInfo.serial).enqueue(serverCallback);
                } else {
                    context.server.deleteTtLockSmartlockBraletia(context.accountId, context.accessToken, lockInfo.serial).enqueue(serverCallback);
                }
            } else {
                // The lock type and serial from lockInfo are passed as the reset's first two
                // arguments.
                TTLockClient.getDefault().resetLock(this.lockInfo.type, this.lockInfo.serial, new ResetLockCallback() {
                    @Override
                    public final void onResetLockSuccess() {
                        Log.e("BraletiaSDKConfig", "Bluetooth Operation Success.");

                        // The server delete starts only after the lock confirms the reset, using
                        // the same endpoint choice as the setting-mode path.
                        if (ResetSmartlockScanCallback.this.context.simplifiedUser) {
                            ResetSmartlockScanCallback.this.context.server.deleteTtLockSmartlock(ResetSmartlockScanCallback.this.context.accountId, ResetSmartlockScanCallback.this.context.accessToken, ResetSmartlockScanCallback.this.lockInfo.serial).enqueue(serverCallback);
                        } else {
                            ResetSmartlockScanCallback.this.context.server.deleteTtLockSmartlockBraletia(ResetSmartlockScanCallback.this.context.accountId, ResetSmartlockScanCallback.this.context.accessToken, ResetSmartlockScanCallback.this.lockInfo.serial).enqueue(serverCallback);
                        }
                    }

                    @Override
                    public final void onFail(LockError error) {
                        Log.e("BraletiaSDKConfig", "Bluetooth Operation Failure. -> " + error.toString());
                        // A failed reset makes no server call; the listener gets
                        // RESET_LOCK_BT_ERROR with the lock error's text.
                        HelperFunctions.stopAllScans();
                        BraletiaError braletiaError = new BraletiaError();
                        braletiaError.errorCode = BraletiaError.ErrorCode.RESET_LOCK_BT_ERROR;
                        braletiaError.message = error.toString();
                        ((app.invite.ResetLockCallback) ResetSmartlockScanCallback.this.resultListener).onError(braletiaError);
                    }
                });
            }
        }
    }
}
