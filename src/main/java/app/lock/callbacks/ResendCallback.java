/*
 * Settles one stored command after its resend completes, finding the record by the timestamp it
 * was built with. A successful HTTP response deletes the record. A transport failure, a null
 * response or a non-2xx response increments its retry count, and the record is deleted once the
 * returned count exceeds 20. Each callback opens and closes its own Realm instance.
 */
package app.lock.callbacks;

import android.util.Log;

import br.com.taldator.braletia_android_sdk.HelperFunctions;

import com.google.gson.JsonObject;
import app.persistence.ResendCommandStore;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reattempt Callback for making remote command requests
 */
public final class ResendCallback implements Callback<JsonObject> {
    /**
     * Key of the stored record this callback settles.
     */
    private final String timestamp;

    public ResendCallback(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Log.e("BraletiaSDKResendCommand", "Resend Command Failure. Updating attempts.");
        // Opened per callback and closed in finally, so no instance is shared with the thread
        // running CommandResender.
        Realm realm = Realm.getInstance(HelperFunctions.realmConfiguration);
        try {
            ResendCommandStore resendCommandStore = new ResendCommandStore(realm);
            Integer attempts = resendCommandStore.incrementRetryCount(timestamp);

            // The returned count must exceed 20: a count of 20 keeps the record, and 21 removes
            // it.
            if (attempts > 20) {
                Log.e("BraletiaSDKResendCommand", "Attempts threshold exceeded. Removing Command.");
                resendCommandStore.deleteByTimestamp(timestamp);
            }
        } finally {
            realm.close();
        }
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Same limit as onFailure, so every kind of failure shares one threshold.
        Integer backupAttempts = 20;
        Realm realm = Realm.getInstance(HelperFunctions.realmConfiguration);
        try {
            ResendCommandStore resendCommandStore = new ResendCommandStore(realm);
            if (response == null) {
                Log.e("BraletiaSDKResendCommand", "Resend Command Failure. Updating attempts.");
                Integer attempts = resendCommandStore.incrementRetryCount(timestamp);

                if (attempts > backupAttempts) {
                    Log.e("BraletiaSDKResendCommand", "Attempts threshold exceeded. Removing Command.");
                    resendCommandStore.deleteByTimestamp(timestamp);
                }
            } else if (!response.isSuccessful()) {
                Log.e("BraletiaSDKResendCommand", "Resend Command Failure. Updating attempts.");
                Integer attempts = resendCommandStore.incrementRetryCount(timestamp);

                if (attempts > backupAttempts) {
                    Log.e("BraletiaSDKResendCommand", "Attempts threshold exceeded. Removing Command.");
                    resendCommandStore.deleteByTimestamp(timestamp);
                }
            } else {
                // A 2xx reply ends the command, so the record is removed and the next pass will
                // not resend it.
                Log.e("BraletiaSDKResendCommand", "Resend Command Success. Removing Command.");
                resendCommandStore.deleteByTimestamp(timestamp);
            }
        } finally {
            realm.close();
        }
    }
}
