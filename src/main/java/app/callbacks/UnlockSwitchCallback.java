package app.callbacks;

import br.com.taldator.braletia_android_sdk.BraletiaError;

/**
 * Result of switching a lock's remote unlock on or off: the lock data on success, or an SDK error.
 */
public interface UnlockSwitchCallback {
    void onSuccess(String lockData);

    void onError(BraletiaError error);
}
