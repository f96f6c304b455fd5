package listener;

import br.com.taldator.braletia_android_sdk.BraletiaError;

/**
 * Result of adding (initialising) a smartlock: success, or an SDK error.
 */
public interface SmartlockCallback {
    void onInitSuccess();

    void onInitError(BraletiaError error);
}
