package app.callbacks;

import br.com.taldator.braletia_android_sdk.BraletiaError;

/**
 * Receives the error when creating a lock passcode fails.
 */
public interface PasswordResultCallback {
    void onPasswordError(BraletiaError error);
}
