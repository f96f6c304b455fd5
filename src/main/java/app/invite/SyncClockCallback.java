/*
 * Reports the result of a lock clock sync to the smartlock activity, hiding its progress indicator
 * in both cases. Success shows a short toast. An error is logged and mapped to a smartlock error
 * code: Bluetooth disabled 6, lock not found 3, Bluetooth permission 4, location permission 5,
 * anything else 1.
 */
package app.invite;

import android.util.Log;
import android.widget.Toast;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.TtlockSmartlockActivity;
import br.com.taldator.braletia_android_sdk.BraletiaError;

import listener.AuthResultCallback;

public final class SyncClockCallback implements AuthResultCallback {
    public final TtlockSmartlockPresenter presenter;

    public SyncClockCallback(TtlockSmartlockPresenter ttlockSmartlockPresenter) {
        this.presenter = ttlockSmartlockPresenter;
    }

    @Override
    public final void onError(BraletiaError braletiaError) {
        Log.e(">>>>>>", "Sync clock error -> " + braletiaError.toString());
        TtlockSmartlockPresenter ttlockSmartlockPresenter = this.presenter;
        ttlockSmartlockPresenter.activity.hideProgress();
        BraletiaError.ErrorCode errorCode = braletiaError.errorCode;
        // Unlike the network callbacks, this class uses the activity without a null check, so the
        // activity must be set when either method runs.
        TtlockSmartlockActivity activity = ttlockSmartlockPresenter.activity;
        if (errorCode == BraletiaError.ErrorCode.BLUETOOTH_DISABLED) {
            activity.showSmartlockError(6);
        } else if (errorCode == BraletiaError.ErrorCode.SMARTLOCK_NOT_FOUND_ERROR) {
            activity.showSmartlockError(3);
        } else if (errorCode == BraletiaError.ErrorCode.BLUETOOTH_PERMISSION_NOT_GRANTED) {
            activity.showSmartlockError(4);
        } else if (errorCode == BraletiaError.ErrorCode.LOCATION_PERMISSION_NOT_GRANTED) {
            activity.showSmartlockError(5);
        } else {
            activity.showSmartlockError(1);
        }
    }

    @Override
    public final void onSuccess() {
        Log.e(">>>>>> ", "Sync clock success");
        TtlockSmartlockPresenter ttlockSmartlockPresenter = this.presenter;
        ttlockSmartlockPresenter.activity.hideProgress();
        // The toast takes its context from the activity's activity field and its text from a
        // string resource id.
        Toast.makeText(ttlockSmartlockPresenter.activity.activity, R.string.ttlock_smartlock_sync_clock_success, Toast.LENGTH_SHORT).show();
    }
}
