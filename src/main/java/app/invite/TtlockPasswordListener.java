/*
 * Receives the outcome of creating a lock password and reports it to the activity held in
 * SmartlockPasswordHelper. Both paths hide the progress bar first. Success calls
 * showCreatePasswordResult with null. Errors are turned into numeric codes for handleErrorCode.
 */
package app.invite;

import android.util.Log;
import android.view.View;

import br.com.taldator.braletia_android_sdk.BraletiaError;

import listener.AuthResultCallback;

public final class TtlockPasswordListener implements AuthResultCallback {

    public final SmartlockPasswordHelper presenter;

    public TtlockPasswordListener(SmartlockPasswordHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        Log.e(">>>>>> ", "Create Password Success");

        if (presenter.activity.progressBar != null) {
            presenter.activity.progressBar.setVisibility(View.GONE);
        }

        presenter.activity.showCreatePasswordResult(null);
    }

    @Override
    public void onError(BraletiaError error) {
        Log.e(">>>>>>", "Create Password Error -> " + error.toString());

        if (presenter.activity.progressBar != null) {
            presenter.activity.progressBar.setVisibility(View.GONE);
        }

        // Bluetooth disabled maps to 6, lock not found to 3, Bluetooth permission to 4, location
        // permission to 5, and any other error to 8. The activity's handleErrorCode decides what
        // each code does.
        if (error.errorCode == BraletiaError.ErrorCode.BLUETOOTH_DISABLED) {
            presenter.activity.handleErrorCode(6);
        } else if (error.errorCode == BraletiaError.ErrorCode.SMARTLOCK_NOT_FOUND_ERROR) {
            presenter.activity.handleErrorCode(3);
        } else if (error.errorCode == BraletiaError.ErrorCode.BLUETOOTH_PERMISSION_NOT_GRANTED) {
            presenter.activity.handleErrorCode(4);
        } else if (error.errorCode == BraletiaError.ErrorCode.LOCATION_PERMISSION_NOT_GRANTED) {
            presenter.activity.handleErrorCode(5);
        } else {
            presenter.activity.handleErrorCode(8);
        }
    }
}
