package app.invite;

import br.com.taldator.braletia_android_sdk.BraletiaError;

/**
 * Receives the error that ends a gateway scan early (Bluetooth off or a scan failure).
 */
public interface GatewayScanResultListener {
    void onResult(BraletiaError error);
}
