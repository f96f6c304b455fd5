/*
 * Drives gateway setup from Bluetooth scan to server registration. Scan results are matched by
 * address against gatewayInfo.serial. On a match the timeout task is cancelled, the scan stops,
 * the gateway is connected and then initialized with the uid, user password and Wi-Fi credentials.
 * After a successful init, a registration payload is built from gatewayInfo and the device's model
 * and revisions, then sent to one of two endpoints picked by context.simplifiedUser. A failed
 * server call queues the payload in context.store, and the listener still gets onGatewayCreated.
 * Scan, connect and init failures end in onInitError, and initFinished keeps a later disconnect
 * from reporting an error.
 */
package app.lock.callbacks;

import android.os.Handler;
import android.util.Log;

import app.callbacks.GatewayErrorCallback;
import app.invite.GatewayInitErrorListener;
import com.google.gson.JsonObject;
import app.scan.LockInfo;

import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;
import br.com.taldator.braletia_android_sdk.jsonLibrary.InitTtlockGatewayJsonObject;

import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.gateway.api.GatewayClient;
import com.ttlock.bl.sdk.gateway.callback.ConnectCallback;
import com.ttlock.bl.sdk.gateway.callback.InitGatewayCallback;
import com.ttlock.bl.sdk.gateway.callback.ScanGatewayCallback;
import com.ttlock.bl.sdk.gateway.model.ConfigureGatewayInfo;
import com.ttlock.bl.sdk.gateway.model.DeviceInfo;
import com.ttlock.bl.sdk.gateway.model.GatewayError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GatewayScanCallback implements ScanGatewayCallback {
    /**
     * The timeout task is removed from this handler on scan failure and when the gateway is found,
     * so the not-found error is not raised after either.
     */
    public final Handler handler;
    public final String wifiPwd;
    public final Runnable timeoutTask;
    public final String userPwd;
    public final LockInfo gatewayInfo;
    public final SmartlockManager context;
    /**
     * uid, userPwd, ssid and wifiPwd go to the gateway in ConfigureGatewayInfo; ssid and placeId
     * also go into the server payload.
     */
    public final int uid;
    public final int placeId;
    public final GatewayErrorCallback callback;
    public final String ssid;
    /**
     * Set to true by init success, init failure or the first disconnect; onDisconnected reports an
     * error only while it is still false.
     */
    private boolean initFinished;

    public GatewayScanCallback(SmartlockManager context, LockInfo gatewayInfo, Handler handler, GatewayNotFoundTask timeoutTask, int uid, String userPwd, String ssid, String wifiPwd, int placeId, GatewayInitErrorListener callback) {
        this.context = context;
        this.gatewayInfo = gatewayInfo;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
        this.uid = uid;
        this.userPwd = userPwd;
        this.ssid = ssid;
        this.wifiPwd = wifiPwd;
        this.placeId = placeId;
        this.callback = callback;

    }

    @Override
    public final void onScanFailed(int errorCode) {
        Log.e("BraletiaSDKConfig", "Scan Gateway Fail " + errorCode);
        // Cancelling the timeout first keeps a GATEWAY_NOT_FOUND_ERROR from following this error.
        this.handler.removeCallbacks(this.timeoutTask);
        HelperFunctions.stopAllScans();

        // Error code 1 means Bluetooth is turned off
        if (errorCode == 1) {
            BraletiaError error = new BraletiaError();
            error.errorCode = BraletiaError.ErrorCode.BLUETOOTH_DISABLED;
            error.message = "";
            ((GatewayInitErrorListener) this.callback).onInitError(error);
        } else {
            // Any code other than 1 gives SCAN_GATEWAY_ERROR; the raw code appears only in the
            // log, not in the message.
            BraletiaError error = new BraletiaError();
            error.errorCode = BraletiaError.ErrorCode.SCAN_GATEWAY_ERROR;
            error.message = "";
            ((GatewayInitErrorListener) this.callback).onInitError(error);
        }
    }

    @Override
    public final void onScanGatewaySuccess(final ExtendedBluetoothDevice device) {
        // Other devices are ignored and the scan and its timeout keep running, so the serial must
        // hold the gateway's Bluetooth address for a match.
        if (device.getAddress().equals(this.gatewayInfo.serial)) {
            Log.e("BraletiaSDKConfig", "Init Gateway -> " + device.getName());
            this.handler.removeCallbacks(this.timeoutTask);
            // Only the gateway scan is stopped here; stopAllScans runs later once init succeeds or
            // fails.
            GatewayClient.getDefault().stopScanGateway();

            GatewayClient.getDefault().connectGateway(device, new ConnectCallback() {

                @Override
                public final void onConnectSuccess(ExtendedBluetoothDevice connectedDevice) {
                    Log.e("BraletiaSDKConfig", "Init Gateway Connect BT Success");
                    ConfigureGatewayInfo configureWiFiInfo = new ConfigureGatewayInfo();
                    configureWiFiInfo.uid = GatewayScanCallback.this.uid;
                    configureWiFiInfo.userPwd = GatewayScanCallback.this.userPwd;
                    configureWiFiInfo.ssid = GatewayScanCallback.this.ssid;
                    configureWiFiInfo.wifiPwd = GatewayScanCallback.this.wifiPwd;
                    // The plug name sent to the gateway is its own Bluetooth address.
                    configureWiFiInfo.plugName = device.getAddress();

                    GatewayClient.getDefault().initGateway(configureWiFiInfo, new InitGatewayCallback() {
                        @Override
                        public final void onInitGatewaySuccess(DeviceInfo deviceInfo) {
                            Log.e("BraletiaSDKConfig", "Init Gateway BT Success -> " + deviceInfo.toString());
                            // Marked finished before anything else, so a disconnect after a
                            // successful init raises no error.
                            GatewayScanCallback.this.initFinished = true;
                            HelperFunctions.stopAllScans();
                            // Final so the server callbacks below can queue this same payload when
                            // the call fails.
                            final InitTtlockGatewayJsonObject gatewayCreation = new InitTtlockGatewayJsonObject();

                            gatewayCreation.setPlaceId(GatewayScanCallback.this.placeId);
                            gatewayCreation.setSimplifiedUser(GatewayScanCallback.this.context.simplifiedUser);
                            // Name, advertise name and MAC come from gatewayInfo's address, name
                            // and serial fields, in that order.
                            gatewayCreation.setGatewayName(GatewayScanCallback.this.gatewayInfo.address);
                            gatewayCreation.setGatewayAdvertiseName(GatewayScanCallback.this.gatewayInfo.name);
                            gatewayCreation.setGatewayMac(GatewayScanCallback.this.gatewayInfo.serial);
                            gatewayCreation.setGatewaySSID(GatewayScanCallback.this.ssid);
                            gatewayCreation.setModelNum(deviceInfo.getModelNum());
                            gatewayCreation.setHardwareRevision(deviceInfo.getHardwareRevision());
                            gatewayCreation.setFirmwareRevision(deviceInfo.getFirmwareRevision());

                            Callback<JsonObject> serverCallback = new Callback<JsonObject>() {
                                @Override
                                public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                                    Log.e("BraletiaSDKConfig", "Init Gateway Server Response");
                                    if (response != null && response.isSuccessful()) {
                                        Log.e("BraletiaSDKConfig", "Init Gateway Server Success");
                                    } else {
                                        Log.e("BraletiaSDKConfig", "Init Gateway Server Error");
                                        // The gateway is already initialized, so the server call is queued to be resent later
                                        GatewayScanCallback.this.context.store.queueInitGateway(GatewayScanCallback.this.gatewayInfo.serial, gatewayCreation);
                                    }
                                    ((GatewayInitErrorListener) GatewayScanCallback.this.callback).onGatewayCreated();

                                }

                                @Override
                                public final void onFailure(Call<JsonObject> call, Throwable t) {

                                    Log.e("BraletiaSDKConfig", "Init Gateway Server Error");
                                    // A transport failure is queued the same way as an HTTP error,
                                    // and the listener is told the gateway was created either way.
                                    GatewayScanCallback.this.context.store.queueInitGateway(gatewayInfo.serial, gatewayCreation);
                                    ((GatewayInitErrorListener) GatewayScanCallback.this.callback).onGatewayCreated();
                                }
                            };

                            // Both endpoints take the account id, access token and the same
                            // payload and callback; only the route differs.
                            if (context.simplifiedUser) {
                                context.server.initTtLockGateway(context.accountId, context.accessToken, gatewayCreation).enqueue(serverCallback);
                            } else {
                                context.server.initTtLockGatewayBraletia(context.accountId, context.accessToken, gatewayCreation).enqueue(serverCallback);
                            }
                        }

                        @Override
                        public final void onFail(GatewayError gatewayError) {
                            Log.e("BraletiaSDKConfig", "Init Gateway BT Error -> " + gatewayError.toString());
                            // Marking finished here keeps a disconnect that follows the failure
                            // from raising a second error.
                            GatewayScanCallback.this.initFinished = true;
                            HelperFunctions.stopAllScans();
                            BraletiaError error = new BraletiaError();
                            error.errorCode = BraletiaError.ErrorCode.INIT_GATEWAY_BT_ERROR;
                            error.message = gatewayError.toString();
                            ((GatewayInitErrorListener) GatewayScanCallback.this.callback).onInitError(error);
                        }
                    });
                }

                // A disconnect before Bluetooth init finishes is reported to the listener as an error.
                @Override
                public void onDisconnected() {
                    Log.e("BraletiaSDKConfig", "Init Gateway Disconnect BT Success");
                    // For example, if the link drops after connecting but before init replies, the
                    // listener gets one INIT_GATEWAY_BT_ERROR with an empty message.
                    if (!GatewayScanCallback.this.initFinished) {
                        GatewayScanCallback.this.initFinished = true;
                        HelperFunctions.stopAllScans();
                        BraletiaError error = new BraletiaError();
                        error.errorCode = BraletiaError.ErrorCode.INIT_GATEWAY_BT_ERROR;
                        error.message = "";
                        ((GatewayInitErrorListener) GatewayScanCallback.this.callback).onInitError(error);
                    }
                }

            });
        }
    }
}
