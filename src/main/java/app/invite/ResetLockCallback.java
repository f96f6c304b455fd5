/*
 * Reports the result of a lock reset from the Braletia SDK to the TTLock configuration screen held
 * by TtlockSmartlockPresenter. onError logs the error, hides the progress indicator and turns the
 * SDK error code into a number for showSmartlockError. onSuccess hides the progress indicator,
 * shows a toast saying the smartlock was deleted, and leaves the screen through onBackPressed.
 */
package app.invite;

import static br.com.taldator.braletia_android_sdk.BraletiaError.ErrorCode.BLUETOOTH_DISABLED;
import static br.com.taldator.braletia_android_sdk.BraletiaError.ErrorCode.BLUETOOTH_PERMISSION_NOT_GRANTED;
import static br.com.taldator.braletia_android_sdk.BraletiaError.ErrorCode.LOCATION_PERMISSION_NOT_GRANTED;
import static br.com.taldator.braletia_android_sdk.BraletiaError.ErrorCode.SMARTLOCK_NOT_FOUND_ERROR;

import android.util.Log;
import android.widget.Toast;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.TtlockSmartlockActivity;
import br.com.taldator.braletia_android_sdk.BraletiaError;
import br.com.taldator.braletia_android_sdk.BraletiaError.ErrorCode;

import app.callbacks.ErrorCallback;

public final class ResetLockCallback implements ErrorCallback {

    public final TtlockSmartlockPresenter presenter;

    public ResetLockCallback(TtlockSmartlockPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onError(BraletiaError braletiaError) {
        TtlockSmartlockPresenter ttlockSmartlockPresenter = presenter;
        ttlockSmartlockPresenter.activity.hideProgress();
        StringBuilder sb = new StringBuilder();
        sb.append("Braletia Reset Lock Error -> ");
        sb.append(braletiaError.toString());
        // The full error text is logged at error level before the screen is updated.
        Log.e("=============", sb.toString());
        // Bluetooth disabled gives 6, lock not found 3, Bluetooth permission missing 4, location
        // permission missing 5, and any other code 0. SetOpenRemoteCallback and SetPrivacyCallback
        // use the same first four numbers, but each has its own fallback.
        ErrorCode errorCode = braletiaError.errorCode;
        ErrorCode bluetoothDisabled = BLUETOOTH_DISABLED;
        TtlockSmartlockActivity ttlockSmartlockActivity = ttlockSmartlockPresenter.activity;
        if (errorCode == bluetoothDisabled) {
            ttlockSmartlockActivity.showSmartlockError(6);
        } else if (errorCode == SMARTLOCK_NOT_FOUND_ERROR) {
            ttlockSmartlockActivity.showSmartlockError(3);
        } else if (errorCode == BLUETOOTH_PERMISSION_NOT_GRANTED) {
            ttlockSmartlockActivity.showSmartlockError(4);
        } else if (errorCode == LOCATION_PERMISSION_NOT_GRANTED) {
            ttlockSmartlockActivity.showSmartlockError(5);
        } else {
            ttlockSmartlockActivity.showSmartlockError(0);
        }
    }

    public final void onSuccess() {
        TtlockSmartlockPresenter ttlockSmartlockPresenter = presenter;
        TtlockSmartlockActivity ttlockSmartlockActivity = ttlockSmartlockPresenter.activity;
        ttlockSmartlockActivity.hideProgress();
        // The toast takes the screen's activity field as its context and reads its text from the
        // screen's resources.
        Toast.makeText(ttlockSmartlockActivity.activity, ttlockSmartlockActivity.getResources().getString(R.string.smartlock_deleted_successfully), Toast.LENGTH_SHORT).show();
        // The screen is closed last, after the progress indicator is hidden and the toast is
        // shown.
        ttlockSmartlockPresenter.activity.onBackPressed();
    }
}
