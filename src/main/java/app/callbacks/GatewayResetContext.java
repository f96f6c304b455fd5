package app.callbacks;

import br.com.taldator.braletia_android_sdk.BraletiaError;

/**
 * Receives the error when resetting (deleting) a gateway fails.
 */
public interface GatewayResetContext {
    void onError(BraletiaError error);
}
