/*
 * Receives gateway scan events. Each found device becomes a LockInfo appended to the caller's
 * results list. A failure cancels the pending timeout, stops all scans and reports a BraletiaError
 * to the listener. Found gateways never reach the listener from here.
 */
package br.com.taldator.braletia_android_sdk;

import android.util.Log;

import app.invite.GatewayScanResultListener;
import app.scan.GatewayScanRunnable;
import app.scan.LockInfo;

import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.gateway.callback.ScanGatewayCallback;

import java.util.ArrayList;

public final class GatewayScanCallbackImpl implements ScanGatewayCallback {
    public final BraletiaSdk sdk;
    public final ArrayList<LockInfo> results;
    public final Runnable timeoutTask;
    public final GatewayScanResultListener callback;

    public GatewayScanCallbackImpl(BraletiaSdk sdk, ArrayList<LockInfo> results, GatewayScanRunnable timeoutTask, GatewayScanResultListener callback) {
        this.sdk = sdk;
        this.results = results;
        this.timeoutTask = timeoutTask;
        this.callback = callback;
    }

    @Override
    public final void onScanGatewaySuccess(ExtendedBluetoothDevice extendedBluetoothDevice) {
        Log.e("BraletiaSDKBase", "Gateway Found. Mac [" + extendedBluetoothDevice.getName() + "], AdvertiseName [" + extendedBluetoothDevice.getAddress() + "]");
        LockInfo lockInfo = new LockInfo();
        lockInfo.name = extendedBluetoothDevice.getName();
        lockInfo.serial = extendedBluetoothDevice.getAddress();
        // Repeats are skipped only as far as LockInfo.equals treats two entries as equal.
        if (!results.contains(lockInfo)) {
            results.add(lockInfo);
        }
    }

    @Override
    public final void onScanFailed(int error) {
        Log.e("BraletiaSDKBase", "Scan Gateway Fail " + error);
        // Removing the timeout first keeps it from firing after the failure is reported; this only
        // works if it was posted on sdk.handler.
        sdk.handler.removeCallbacks(timeoutTask);
        BraletiaSdk.stopAllScans(sdk);
        // Error code 1 maps to BLUETOOTH_DISABLED and any other code to SCAN_GATEWAY_ERROR; the
        // message is left empty either way.
        if (error == 1) {
            BraletiaError errorInfo = new BraletiaError();
            errorInfo.errorCode = BraletiaError.ErrorCode.BLUETOOTH_DISABLED;
            errorInfo.message = "";
            callback.onResult(errorInfo);
        } else {
            BraletiaError errorInfo = new BraletiaError();
            errorInfo.errorCode = BraletiaError.ErrorCode.SCAN_GATEWAY_ERROR;
            errorInfo.message = "";
            callback.onResult(errorInfo);
        }
    }
}
