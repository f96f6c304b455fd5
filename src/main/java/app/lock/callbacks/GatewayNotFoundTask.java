/*
 * Timeout task for the gateway scan: when run, it stops all scans and reports
 * GATEWAY_NOT_FOUND_ERROR with an empty message to the listener it was built with.
 * GatewayScanCallback removes it from its Handler on scan failure or on finding the gateway.
 */
package app.lock.callbacks;

import app.callbacks.GatewayErrorCallback;
import app.invite.GatewayInitErrorListener;

import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;

public final class GatewayNotFoundTask implements Runnable {
    public final GatewayErrorCallback callback;

    public GatewayNotFoundTask(GatewayInitErrorListener callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        HelperFunctions.stopAllScans();
        BraletiaError error = new BraletiaError();
        error.errorCode = BraletiaError.ErrorCode.GATEWAY_NOT_FOUND_ERROR;
        error.message = "";
        ((GatewayInitErrorListener) this.callback).onInitError(error);
    }
}
