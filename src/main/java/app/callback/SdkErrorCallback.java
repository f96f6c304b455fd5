package app.callback;

import br.com.taldator.braletia_android_sdk.BraletiaError;

/**
 * Receives the error that ends an SDK operation started from the app (opening a TTLock smartlock).
 */
public interface SdkErrorCallback {
    void onError(BraletiaError error);
}
