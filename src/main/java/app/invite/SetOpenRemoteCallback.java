/*
 * Reports the result of setting a lock's remote-unlock switch to the TTLock configuration screen.
 * TtlockSmartlockPresenter.setRemoteUnlockSwitchState passes this callback to
 * RemoteUnlockSwitchCallback. The presenter also calls onError directly when the SDK is not
 * initialised or a permission is missing. On success the screen stays open and only shows a toast.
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

import app.callbacks.UnlockSwitchCallback;

public final class SetOpenRemoteCallback implements UnlockSwitchCallback {

    public final TtlockSmartlockPresenter presenter;

    public SetOpenRemoteCallback(TtlockSmartlockPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onSuccess(String str) {
        // The string the SDK returns on success is only logged; nothing else reads it.
        Log.e(">>>>>> ", "Set Open Remote success -> " + str);
        TtlockSmartlockPresenter ttlockSmartlockPresenter = presenter;
        ttlockSmartlockPresenter.activity.hideProgress();
        Toast.makeText(ttlockSmartlockPresenter.activity.activity, R.string.ttlock_smartlock_config_open_remote_mode_success, Toast.LENGTH_SHORT).show();
    }

    public final void onError(BraletiaError braletiaError) {
        Log.e(">>>>>>", "Set Open Remote error -> " + braletiaError.toString());
        TtlockSmartlockPresenter ttlockSmartlockPresenter = presenter;
        ttlockSmartlockPresenter.activity.hideProgress();
        // Codes map to 6, 3, 4 and 5 as in the other lock callbacks. Anything else gives 7: for
        // example, SDK_NOT_INIT from the presenter is not listed, so the screen gets
        // showSmartlockError(7).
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
            ttlockSmartlockActivity.showSmartlockError(7);
        }
    }
}
