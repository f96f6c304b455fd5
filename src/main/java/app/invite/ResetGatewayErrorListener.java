/*
 * Turns a gateway-reset error from the SDK into an error code on the door list, after hiding its
 * progress bar. Bluetooth disabled maps to 6, gateway not found to 1, missing Bluetooth permission
 * to 4, missing location permission to 5, and every other code to 0.
 */
package app.invite;

import android.util.Log;
import android.view.View;

import br.com.taldator.braletia_android_sdk.BraletiaError;

import app.callbacks.GatewayResetContext;
import app.listeners.DoorListFragment;

public final class ResetGatewayErrorListener implements GatewayResetContext {
    public final AccessDataPresenter presenter;

    public ResetGatewayErrorListener(AccessDataPresenter accessDataPresenter) {
        this.presenter = accessDataPresenter;
    }

    public final void onError(BraletiaError braletiaError) {
        AccessDataPresenter accessDataPresenter = this.presenter;
        // The view is cast to DoorListFragment. It is null once the fragment is destroyed, and
        // the error is then not shown.
        if (accessDataPresenter.view == null) {
            return;
        }
        View view = ((DoorListFragment) accessDataPresenter.view).progressBar;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        Log.e("=============", "Braletia Reset Gateway Error -> " + braletiaError.toString());
        // Codes 6, 4 and 5 match those SyncClockCallback uses for the same Bluetooth and
        // permission errors. The not-found and fallback codes differ: 1 and 0 here, 3 and 1 there.
        BraletiaError.ErrorCode errorCode = braletiaError.errorCode;
        if (errorCode == BraletiaError.ErrorCode.BLUETOOTH_DISABLED) {
            ((DoorListFragment) accessDataPresenter.view).showErrorCode(6);
        } else if (errorCode == BraletiaError.ErrorCode.GATEWAY_NOT_FOUND_ERROR) {
            ((DoorListFragment) accessDataPresenter.view).showErrorCode(1);
        } else if (errorCode == BraletiaError.ErrorCode.BLUETOOTH_PERMISSION_NOT_GRANTED) {
            ((DoorListFragment) accessDataPresenter.view).showErrorCode(4);
        } else if (errorCode == BraletiaError.ErrorCode.LOCATION_PERMISSION_NOT_GRANTED) {
            ((DoorListFragment) accessDataPresenter.view).showErrorCode(5);
        } else {
            ((DoorListFragment) accessDataPresenter.view).showErrorCode(0);
        }
    }
}
