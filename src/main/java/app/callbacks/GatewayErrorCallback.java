package app.callbacks;

import br.com.taldator.braletia_android_sdk.BraletiaError;

/**
 * Result of creating (initialising) a gateway: a failure with the SDK error, or success.
 */
public interface GatewayErrorCallback {
    void onInitError(BraletiaError error);

    void onGatewayCreated();
}
