package listener;

import br.com.taldator.braletia_android_sdk.BraletiaError;

/**
 * Result of a smartlock operation (privacy, clock, passcode, online check): success, or an SDK
 * error.
 */
public interface AuthResultCallback {
    void onSuccess();

    void onError(BraletiaError error);
}
