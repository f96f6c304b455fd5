/*
 * Handles the lock's answer to a Bluetooth request that turns remote unlock on or off, then
 * mirrors the change on the server. On failure it stops scans and reports BLUETOOTH_DISABLED when
 * the lock error reads BLE_SERVER_NOT_INIT, and SET_OPEN_REMOTE_CONFIG_ERROR otherwise. On success
 * it builds an update payload holding the SET_OPEN_REMOTE type, the on/off value and the returned
 * lockData. It sends the payload to one of two endpoints picked by context.simplifiedUser. The
 * listener gets onSuccess with lockData after any server reply, and a failed call first queues the
 * payload in context.store by lock serial.
 */
package app.lock.callbacks;

import android.util.Log;

import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;
import br.com.taldator.braletia_android_sdk.jsonLibrary.UpdateTtlockSmartlockJsonObject;

import com.ttlock.bl.sdk.callback.SetRemoteUnlockSwitchCallback;
import com.ttlock.bl.sdk.entity.LockError;

import app.callbacks.UnlockSwitchCallback;
import app.invite.SetOpenRemoteCallback;
import com.google.gson.JsonObject;
import app.scan.LockRecord;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RemoteUnlockSwitchCallback implements SetRemoteUnlockSwitchCallback {
    public final UnlockSwitchCallback callback;
    public final LockRecord lockInfo;
    /**
     * The requested setting, turned into the value stored on the server once the lock confirms.
     */
    public final boolean enabled;
    public final SmartlockManager context;

    public RemoteUnlockSwitchCallback(SmartlockManager context, boolean enabled, LockRecord lockInfo, SetOpenRemoteCallback callback) {
        this.context = context;
        this.enabled = enabled;
        this.lockInfo = lockInfo;
        this.callback = callback;
    }

    @Override
    public final void onFail(LockError error) {
        Log.e("BraletiaSDKConfig", "Bluetooth Operation Failure. -> " + error.toString());
        HelperFunctions.stopAllScans();

        // The check compares the lock error's text, and that same text becomes the message in both
        // branches.
        if (error.toString().equals("BLE_SERVER_NOT_INIT")) {
            BraletiaError braletiaError = new BraletiaError();
            braletiaError.errorCode = BraletiaError.ErrorCode.BLUETOOTH_DISABLED;
            braletiaError.message = error.toString();
            ((SetOpenRemoteCallback) this.callback).onError(braletiaError);
        } else {
            BraletiaError braletiaError = new BraletiaError();
            braletiaError.errorCode = BraletiaError.ErrorCode.SET_OPEN_REMOTE_CONFIG_ERROR;
            braletiaError.message = error.toString();
            ((SetOpenRemoteCallback) this.callback).onError(braletiaError);
        }
    }

    @Override
    public final void onSetRemoteUnlockSwitchSuccess(final String lockData) {
        Log.e("BraletiaSDKConfig", "Bluetooth Operation Success.");
        HelperFunctions.stopAllScans();

        // 1 turns remote unlock on, 2 turns it off
        final int value = this.enabled ? 1 : 2;
        final UpdateTtlockSmartlockJsonObject updateSmartlockVO = new UpdateTtlockSmartlockJsonObject();
        // The update type is sent as the enum's ordinal, so its number depends on the order of
        // constants in HelperFunctions.updateType.
        updateSmartlockVO.setUpdateType(HelperFunctions.updateType.SET_OPEN_REMOTE.ordinal());
        updateSmartlockVO.setTtlockValue(value);
        // The lockData returned by the lock goes to the server here and to the listener on
        // success.
        updateSmartlockVO.setLockData(lockData);

        final Callback<JsonObject> serverCallback = new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A successful reply is only logged; the listener is notified after the if/else in
                // both cases.
                if (response != null && response.isSuccessful()) {
                    Log.e("BraletiaSDKConfig", "Server Operation Success.");
                } else {
                    Log.e("BraletiaSDKConfig", "Server Operation Failure but already synced with lock. Attempting to send to server latter.");

                    // Queued by lock serial with the same payload, so a later resend repeats this
                    // exact update.
                    RemoteUnlockSwitchCallback.this.context.store.queueUpdateSmartlock(RemoteUnlockSwitchCallback.this.lockInfo.serial, updateSmartlockVO);
                }

                ((SetOpenRemoteCallback) RemoteUnlockSwitchCallback.this.callback).onSuccess(lockData);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("BraletiaSDKConfig", "Server Operation Failure but already synced with lock. Attempting to send to server latter.");

                // A transport failure is handled like an HTTP error: queue, then report success.
                RemoteUnlockSwitchCallback.this.context.store.queueUpdateSmartlock(RemoteUnlockSwitchCallback.this.lockInfo.serial, updateSmartlockVO);

                ((SetOpenRemoteCallback) RemoteUnlockSwitchCallback.this.callback).onSuccess(lockData);
            }
        };

        // Both endpoints take the account id, access token, lock serial and the same payload and
        // callback.
        if (context.simplifiedUser) {
            context.server.updateSmartlock(context.accountId, context.accessToken, lockInfo.serial, updateSmartlockVO).enqueue(serverCallback);
        } else {
            context.server.updateSmartlockBraletia(context.accountId, context.accessToken, lockInfo.serial, updateSmartlockVO).enqueue(serverCallback);
        }
    }
}
