/*
 * Starts a Bluetooth smart-lock scan for the second lock-creation screen and sends start failures
 * to one listener. startLockScan turns on the refresh indicator and initializes the SDK with the
 * stored user. It then checks SDK state, Bluetooth permission and location permission. The first
 * failed check builds an error for the listener, while passing all three starts the scan and
 * schedules a timeout task.
 */
package app.invite;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.taldator.braletia.accessManagement.boundary.CreateSmartlockStep2Activity;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.userManagement.entity.UserJson;
import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.LockScanCallbackImpl;
import br.com.taldator.braletia_android_sdk.BraletiaError;
import br.com.taldator.braletia_android_sdk.BraletiaError.ErrorCode;
import br.com.taldator.braletia_android_sdk.BraletiaSdk;
import app.persistence.UserStore;
import app.scan.SmartlockScanRunnable;

import com.ttlock.bl.sdk.api.TTLockClient;

import java.util.ArrayList;

public final class SmartlockStep2Presenter {
    public BraletiaServer server;
    public UserStore realmStore;
    public final CreateSmartlockStep2Activity activity;

    public SmartlockStep2Presenter(CreateSmartlockStep2Activity view, BraletiaServer server, io.realm.Realm realm) {
        super();
        this.server = server;
        this.activity = view;
        this.realmStore = new UserStore(realm, 2);
    }

    public final void startLockScan() {
        CreateSmartlockStep2Activity activity = this.activity;
        SwipeRefreshLayout layout = activity.refreshLayout;
        // refreshLayout can be null, so the indicator is switched on only when the layout exists;
        // the same check guards switching it off in onError.
        if (layout != null) {
            layout.setRefreshing(true);
        }

        UserJson user = this.realmStore.loadUser();

        // The SDK is initialized with the stored user's id as text and the mobile token before the
        // initialized flag is read below, so that check runs after this call.
        BraletiaSdk sdk = BraletiaSdk.getInstance();
        sdk.init(activity.getApplicationContext(), String.valueOf(user.getId()), user.getMobileToken(), Boolean.FALSE);

        // Reacts to scan start errors by requesting missing permissions or asking to enable Bluetooth
        ScanListener callback = new ScanListener(this) {
            public final void onError(BraletiaError error) {
                Log.e("Braletia SDK", "Braletia Scan Init Locks error -> " + error.toString());

                SwipeRefreshLayout layout = SmartlockStep2Presenter.this.activity.refreshLayout;
                if (layout != null) {
                    layout.setRefreshing(false);
                }

                // Only three codes get a follow-up; SDK_NOT_INIT or any other code only logs and
                // stops the indicator.
                BraletiaError.ErrorCode errorCode = error.errorCode;
                if (errorCode == ErrorCode.BLUETOOTH_PERMISSION_NOT_GRANTED) {
                    Log.e("Braletia SDK", "BLUETOOTH PERMISSION NOT GRANTED ERROR");
                    // The Bluetooth scan and connect runtime permissions exist from API level S
                    // on, so on older versions this error only logs and no request is made.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        SmartlockStep2Presenter.this.activity.multiplePermissionsLauncher.launch(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT});
                    }
                } else if (errorCode == ErrorCode.LOCATION_PERMISSION_NOT_GRANTED) {
                    Log.e("Braletia SDK", "LOCATION PERMISSION NOT GRANTED ERROR");
                    SmartlockStep2Presenter.this.activity.permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
                } else if (errorCode == ErrorCode.BLUETOOTH_DISABLED) {
                    Log.e("Braletia SDK", "BLUETOOTH DISABLED ERROR");
                    // ACTION_REQUEST_ENABLE asks the system to show the dialog that lets the user
                    // turn Bluetooth on.
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    SmartlockStep2Presenter.this.activity.activityLauncher.launch(intent);
                }

            }
        };

        Log.e("BraletiaSDKBase", "Start Scanning Locks");
        // The checks run in a fixed order and stop at the first failure, so with Bluetooth
        // permission missing, location permission is neither checked nor reported.
        boolean initialized = BraletiaSdk.initialized;
        if (initialized) {
            boolean bluetoothPermission = BraletiaSdk.isBluetoothPermissionGranted();
            if (bluetoothPermission) {
                boolean locationPermission = BraletiaSdk.isLocationPermissionGranted();
                if (locationPermission) {
                    // The same list object goes to both the timeout task and the scan callback, so
                    // both work on one list.
                    ArrayList lockList = new ArrayList<>();
                    BraletiaSdk.prepareBluetoothServices();
                    SmartlockScanRunnable scanRunnable = new SmartlockScanRunnable(sdk, callback, lockList);
                    TTLockClient client = TTLockClient.getDefault();
                    client.startScanLock(new LockScanCallbackImpl(sdk, lockList, scanRunnable, callback));
                    // The task is posted on the SDK handler to run scanTimeoutMillis after the
                    // scan starts, and the same task object is also held by the scan callback.
                    sdk.handler.postDelayed(scanRunnable, HelperFunctions.scanTimeoutMillis);
                } else {
                    // Errors built here carry an empty message and go straight to the listener, as
                    // the SDK's own errors do through onResult.
                    BraletiaError error = new BraletiaError();
                    error.errorCode = ErrorCode.LOCATION_PERMISSION_NOT_GRANTED;
                    error.message = "";
                    callback.onError(error);
                }
            } else {
                BraletiaError error = new BraletiaError();
                error.errorCode = ErrorCode.BLUETOOTH_PERMISSION_NOT_GRANTED;
                error.message = "";
                callback.onError(error);
            }
        } else {
            BraletiaError error = new BraletiaError();
            error.errorCode = ErrorCode.SDK_NOT_INIT;
            error.message = "";
            callback.onError(error);
        }
    }

    /**
     * Receives the scan errors, from the checks above and from the SDK (onResult), and keeps the
     * presenter whose screen the finished-scan task fills.
     */
    public abstract static class ScanListener implements LockScanResultListener {
        /**
         * Set to the outer presenter, though the anonymous listener in startLockScan reaches the
         * screen through SmartlockStep2Presenter.this instead of this field.
         */
        public final SmartlockStep2Presenter presenter;

        public ScanListener(SmartlockStep2Presenter presenter) {
            this.presenter = presenter;
        }

        public abstract void onError(BraletiaError error);

        @Override
        public final void onResult(BraletiaError error) {
            onError(error);
        }
    }
}
