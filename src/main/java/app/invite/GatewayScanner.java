/*
 * Starts a Bluetooth scan for nearby gateways on behalf of the second gateway creation screen. The
 * stored user's id and mobile token initialise the SDK singleton, then SDK and permission checks
 * run in order, and the first failing check is reported through the same listener the SDK uses.
 * That listener stops the refresh spinner and, depending on the error, requests Bluetooth or
 * location permission or asks for Bluetooth to be switched on. When all checks pass, one gateway
 * list is shared by the SDK scan callback and a timeout task posted on the SDK handler for the
 * scan period.
 */
package app.invite;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import br.com.taldator.braletia.accessManagement.boundary.CreateGatewayStep2Activity;
import br.com.taldator.braletia.userManagement.entity.UserJson;
import br.com.taldator.braletia_android_sdk.GatewayScanCallbackImpl;
import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;
import br.com.taldator.braletia_android_sdk.BraletiaSdk;

import com.ttlock.bl.sdk.gateway.api.GatewayClient;

import io.realm.Realm;

import java.util.ArrayList;

import app.persistence.UserStore;
import app.scan.GatewayScanRunnable;

public final class GatewayScanner {

    public CreateGatewayStep2Activity activity;
    public UserStore userRepo;

    public GatewayScanner(CreateGatewayStep2Activity activity, Realm realm) {
        this.activity = activity;
        userRepo = new UserStore(realm, 2);
    }


    /**
     * Start scanning nearby gateways in background.
     */
    public final void startGatewayScan(){
        if (activity.refreshLayout != null){
            activity.refreshLayout.setRefreshing(true);
        }
        // The user is read on each scan; its id, as text, and its mobile token are given to the
        // SDK before any check runs.
        UserJson u = userRepo.loadUser();
        final BraletiaSdk braletiaSdk = BraletiaSdk.getInstance();
        braletiaSdk.init(activity, String.valueOf(u.getId()), u.getMobileToken(), Boolean.FALSE);
        // Each scan error ends the refresh; only three codes start a system request, and others,
        // such as SDK_NOT_INIT, are just logged.
        final GatewayScanListener errorCallback = new GatewayScanListener(this) {
            @Override
            public final void onScanError(BraletiaError error) {
                Log.e("Braletia SDK", "Braletia Scan Init Gateways error -> " + error.toString());
                if (activity.refreshLayout != null) {
                    activity.refreshLayout.setRefreshing(false);
                }
                if (error.errorCode == BraletiaError.ErrorCode.BLUETOOTH_PERMISSION_NOT_GRANTED) {
                    Log.e("Braletia SDK", "BLUETOOTH PERMISSION NOT GRANTED ERROR");
                    // The Bluetooth scan and connect runtime permissions exist from Android 12
                    // (API level S); on older versions nothing is requested for this error.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        activity.permissionsLauncher.launch(new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"});
                    }
                } else if (error.errorCode == BraletiaError.ErrorCode.LOCATION_PERMISSION_NOT_GRANTED) {
                    Log.e("Braletia SDK", "LOCATION PERMISSION NOT GRANTED ERROR");
                    activity.permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
                } else if (error.errorCode == BraletiaError.ErrorCode.BLUETOOTH_DISABLED) {
                    Log.e("Braletia SDK", "BLUETOOTH DISABLED ERROR");
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    activity.intentLauncher.launch(enableBtIntent);
                }
            }
        };
        Log.e("BraletiaSDKBase", "Start Scanning Gateways.");
        // Checks run in order: SDK initialised, Bluetooth permission, location permission; each
        // failure builds an error with an empty message and passes it straight to the listener, so
        // no scan starts.
        if (BraletiaSdk.initialized) {
            if (!BraletiaSdk.isBluetoothPermissionGranted()) {
                BraletiaError error = new BraletiaError();
                error.errorCode = BraletiaError.ErrorCode.BLUETOOTH_PERMISSION_NOT_GRANTED;
                error.message = "";
                errorCallback.onScanError(error);
            } else if (!BraletiaSdk.isLocationPermissionGranted()) {
                BraletiaError error = new BraletiaError();
                error.errorCode = BraletiaError.ErrorCode.LOCATION_PERMISSION_NOT_GRANTED;
                error.message = "";
                errorCallback.onScanError(error);
            } else {
                // The same list instance goes to both the scan callback and the timeout task, so
                // both work on one collection.
                ArrayList gateways = new ArrayList<>();
                BraletiaSdk.prepareBluetoothServices();
                GatewayScanRunnable timeoutTask = new GatewayScanRunnable(braletiaSdk, errorCallback, gateways);
                GatewayClient.getDefault()
                        .startScanGateway(new GatewayScanCallbackImpl(braletiaSdk, gateways, timeoutTask, errorCallback));
                // Ends the scan after the SDK's scan time
                braletiaSdk.handler.postDelayed(timeoutTask, HelperFunctions.scanTimeoutMillis);
            }
        } else {
            BraletiaError error = new BraletiaError();
            error.errorCode = BraletiaError.ErrorCode.SDK_NOT_INIT;
            error.message = "";
            errorCallback.onScanError(error);
        }
    }

    /**
     * Receives the scan errors, from the checks above and from the SDK (onResult), and keeps the
     * scanner whose screen the finished-scan task fills.
     */
    public abstract static class GatewayScanListener implements GatewayScanResultListener {
        public final GatewayScanner scanner;

        public GatewayScanListener(GatewayScanner scanner) {
            this.scanner = scanner;
        }

        public abstract void onScanError(BraletiaError error);

        /**
         * Final, so subclasses can only customise onScanError, and SDK results and pre-scan check
         * failures end in the same handler.
         */
        @Override
        public final void onResult(BraletiaError error) {
            onScanError(error);
        }
    }
}
