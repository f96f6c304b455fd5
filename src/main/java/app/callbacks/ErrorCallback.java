package app.callbacks;

import br.com.taldator.braletia_android_sdk.BraletiaError;

/**
 * Result of resetting a lock: an SDK error, or success.
 */
public interface ErrorCallback {
    void onError(BraletiaError error);

    void onSuccess();
}
