/*
 * Reports results to the TTLock configuration screen as an AuthResultCallback.
 * TtlockSmartlockPresenter.checkSmartlockOnline passes it to CheckSmartlockOnlineCallback, and
 * also calls onError directly when the SDK is not initialised. Success hides the progress
 * indicator and shows the privacy-mode success toast; errors become a number for
 * showSmartlockError.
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

import listener.AuthResultCallback;

public final class SetPrivacyCallback implements AuthResultCallback {

    public final TtlockSmartlockPresenter presenter;

    public SetPrivacyCallback(TtlockSmartlockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess() {
        // Success is logged at error level with a fixed text before the screen is updated.
        Log.e(">>>>>> ", "Set Privacy success");
        TtlockSmartlockPresenter ttlockSmartlockPresenter = presenter;
        ttlockSmartlockPresenter.activity.hideProgress();
        Toast.makeText(ttlockSmartlockPresenter.activity.activity, R.string.ttlock_smartlock_config_privacy_mode_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onError(BraletiaError braletiaError) {
        Log.e(">>>>>>", "Set Privacy error -> " + braletiaError.toString());
        TtlockSmartlockPresenter ttlockSmartlockPresenter = presenter;
        ttlockSmartlockPresenter.activity.hideProgress();
        // Bluetooth disabled gives 6, lock not found 3, and missing Bluetooth or location
        // permission 4 or 5. Every other code gives 2; for example, the presenter's SDK_NOT_INIT
        // ends up as showSmartlockError(2).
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
            ttlockSmartlockActivity.showSmartlockError(2);
        }
    }
}
