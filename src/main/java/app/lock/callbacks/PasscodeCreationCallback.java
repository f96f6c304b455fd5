/*
 * Handles the TTLock SDK's answer to a Bluetooth passcode request made by
 * PasscodeAuthorizer.createPasscodeViaBluetooth. Both outcomes first stop Bluetooth scans through
 * HelperFunctions.stopAllScans. Success passes the stored request values on to
 * createPasscodeViaServer with synced set to true, and failure turns the LockError into one of two
 * BraletiaError codes.
 */
package app.lock.callbacks;

import android.util.Log;

import app.scan.LockRecord;
import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;
import br.com.taldator.braletia_android_sdk.BraletiaTimeConfig;
import listener.AuthResultCallback;

import com.ttlock.bl.sdk.callback.CreateCustomPasscodeCallback;
import com.ttlock.bl.sdk.entity.LockError;

/**
 * Receives the outcome of creating a custom passcode over Bluetooth. Success is not reported to
 * the listener here; the passcode is then recorded on the server. Every failure reaches the
 * listener as a BraletiaError.
 */
public final class PasscodeCreationCallback implements CreateCustomPasscodeCallback {
    public final PasscodeAuthorizer authorizer;
    public final LockRecord lock;
    public final String passcodeName;
    public final String passcode;
    public final BraletiaTimeConfig timeConfig;
    public final AuthResultCallback listener;

    public PasscodeCreationCallback(PasscodeAuthorizer authorizer, LockRecord lock, String passcodeName, String passcode, BraletiaTimeConfig timeConfig, AuthResultCallback listener) {
        this.authorizer = authorizer;
        this.lock = lock;
        this.passcodeName = passcodeName;
        this.passcode = passcode;
        this.timeConfig = timeConfig;
        this.listener = listener;
    }

    /**
     * @param passcodeValue Value of password created
     */
    @Override
    public void onCreateCustomPasscodeSuccess(String passcodeValue) {
        Log.e("BraletiaSDKPassword", "Create Password Bluetooth Success");

        // Scans are stopped on both outcomes, so none is left running once the attempt ends.
        HelperFunctions.stopAllScans();

        // The stored passcode is sent rather than passcodeValue from the SDK, and synced true sets
        // this call apart from the online path in AuthorizationResponseCallback, which passes
        // false.
        PasscodeAuthorizer.createPasscodeViaServer(this.authorizer, this.lock, true, this.passcodeName, this.passcode, this.timeConfig, this.listener);
    }

    @Override
    public void onFail(LockError error) {
        Log.e("BraletiaSDKPassword", "Create Password Bluetooth Error -> " + error.toString());

        // Stopping scans comes before the error is mapped, so it happens whichever code is
        // reported.
        HelperFunctions.stopAllScans();

        // BLE_SERVER_NOT_INIT is reported as Bluetooth being disabled
        if (error.toString().equals("BLE_SERVER_NOT_INIT")) {
            BraletiaError braletiaError = new BraletiaError();
            braletiaError.errorCode = BraletiaError.ErrorCode.BLUETOOTH_DISABLED;
            braletiaError.message = error.toString();
            this.listener.onError(braletiaError);
        } else {
            // Any LockError whose text is not exactly BLE_SERVER_NOT_INIT lands here, with that
            // text kept in message.
            BraletiaError braletiaError = new BraletiaError();
            braletiaError.errorCode = BraletiaError.ErrorCode.CREATE_CUSTOM_PASSWORD_ERROR;
            braletiaError.message = error.toString();
            this.listener.onError(braletiaError);
        }
    }
}
