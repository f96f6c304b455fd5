/*
 * Receives the result of reading a lock's operation log and forwards it to the cloud. On a failed
 * read it stops the scans and reports completion. On success it wraps the raw log text in an
 * UpdateTtlockHistoriesJsonObject and posts it with sdk.server.sendHistories under
 * lockRequest.serial. If the server rejects it or cannot be reached, the same object is queued on
 * sdk.syncTask to be sent later. Each outcome shown ends with resultCallback.onComplete(), so the
 * caller hears back once whether or not the upload worked.
 */
package br.com.taldator.braletia_android_sdk;

import android.util.Log;

import br.com.taldator.braletia_android_sdk.jsonLibrary.UpdateTtlockHistoriesJsonObject;

import br.com.taldator.braletia_android_sdk.ResultCallback;

import com.ttlock.bl.sdk.callback.GetOperationLogCallback;
import com.ttlock.bl.sdk.entity.LockError;

import app.scan.LockRecord;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.JsonObject;

/**
 * The callback for reading the operation log of a ttlock smartlock
 */
public final class UpdateHistoriesCallback implements GetOperationLogCallback {
    public final BraletiaSdk sdk;
    /**
     * Its serial keys both the upload and any queued retry, so both always refer to the same lock.
     */
    public final LockRecord lockRequest;
    public final ResultCallback resultCallback;

    public UpdateHistoriesCallback(BraletiaSdk sdk, LockRecord lockRequest, ResultCallback resultCallback) {
        this.sdk = sdk;
        this.lockRequest = lockRequest;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onFail(LockError lockError) {
        Log.e("BraletiaSDKBase", "Get Logs Error -> " + lockError.toString());
        BraletiaSdk.stopAllScans(sdk);

        BraletiaError error = new BraletiaError();
        error.errorCode = BraletiaError.ErrorCode.OPEN_SMARTLOCK_USER_UNAUTHORIZED;
        error.message = lockError.toString();

        // Completion is reported on a failed read too, so the caller is not left waiting.
        resultCallback.onComplete();
    }

    @Override
    public final void onGetLogSuccess(String logFromLock) {
        Log.e("BraletiaSDKBase", "Get Logs Success -> " + logFromLock);
        HelperFunctions.stopAllScans();

        // Declared final outside the try so the anonymous callback below can capture it.
        final UpdateTtlockHistoriesJsonObject histories;

        try {
            histories = new UpdateTtlockHistoriesJsonObject();
            histories.setRecords(logFromLock);

            Callback<JsonObject> addToServerAndAddToDatabaseCallback = new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.e("BraletiaSDKBase", "Update lock histories success");

                    // Retrofit calls onResponse for any HTTP reply, so a 500, for example, lands
                    // here with isSuccessful() false and the histories are queued instead of
                    // dropped.
                    if (response != null && response.isSuccessful()) {
                        Log.e("BraletiaSDKBase", "Server Operation Success.");
                    } else {
                        Log.e("BraletiaSDKBase", "Server Operation Failure but already synced with lock. Attempting to send to server latter.");
                        sdk.syncTask.queueHistories(lockRequest.serial, histories);
                    }
                    resultCallback.onComplete();
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable throwable) {
                    // Runs when no HTTP reply was obtained at all, for example with no network, so
                    // the histories go to the same queue under the same serial.
                    Log.e("BraletiaSDKBase", "Send Histories Server Error");

                    // Try again later
                    sdk.syncTask.queueHistories(lockRequest.serial, histories);

                    Log.e("BraletiaSDKBase", "Update lock histories success");
                    resultCallback.onComplete();
                }
            };

            // Asynchronous: this returns at once, and resultCallback.onComplete() comes later from
            // one of the two callback methods.
            sdk.server.sendHistories(sdk.clientId, sdk.clientSecret, lockRequest.serial, histories).enqueue(addToServerAndAddToDatabaseCallback);
        } catch (Throwable throwable) {
            Log.e("BraletiaSDKBase", "Error converting histories object to json");
            BraletiaError error = new BraletiaError();
            error.errorCode = BraletiaError.ErrorCode.UPDATE_LOCK_HISTORIES_ERROR;
            error.message = throwable.toString();
            resultCallback.onComplete();
        }
    }
}
