/*
 * Turns an SDK error from smartlock password creation into a numeric code for the password screen,
 * after logging it and hiding that screen's progress bar. Four SDK error codes each map to their
 * own number, for example BLUETOOTH_DISABLED gives 6 and LOCATION_PERMISSION_NOT_GRANTED gives 5;
 * any other code gives 8.
 */
package app.invite;

import android.util.Log;
import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.CreateTtlockSmartlockPasswordActivity;
import br.com.taldator.braletia_android_sdk.BraletiaError;

import app.callbacks.PasswordResultCallback;

public final class PasswordErrorHandler implements PasswordResultCallback {

    public final SmartlockPasswordHelper helper;

    public PasswordErrorHandler(SmartlockPasswordHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onPasswordError(final BraletiaError error) {
        Log.e(">>>>>>", "Create Password Error -> " + error.toString());

        // The progress bar may be absent, so it is hidden only when present; this runs on the
        // caller's thread without posting to the UI thread.
        if (helper.activity.progressBar != null) {
            helper.activity.progressBar.setVisibility(View.GONE);
        }
        CreateTtlockSmartlockPasswordActivity activity = helper.activity;
        if (error.errorCode == BraletiaError.ErrorCode.BLUETOOTH_DISABLED) {
            activity.handleErrorCode(6);
        } else if (error.errorCode == BraletiaError.ErrorCode.SMARTLOCK_NOT_FOUND_ERROR) {
            activity.handleErrorCode(3);
        } else if (error.errorCode == BraletiaError.ErrorCode.BLUETOOTH_PERMISSION_NOT_GRANTED) {
            activity.handleErrorCode(4);
        } else if (error.errorCode == BraletiaError.ErrorCode.LOCATION_PERMISSION_NOT_GRANTED) {
            activity.handleErrorCode(5);
        } else {
            activity.handleErrorCode(8);
        }
    }
}
