/*
 * Runs a lock reset once the user confirms a dialog: it shows the progress bar, initialises the
 * SDK with the stored user's credentials, describes the lock from its JSON, and starts a Bluetooth
 * scan whose callback handles the reset. Each blocked precondition, an uninitialised SDK or a
 * missing Bluetooth or location permission, goes to the same ResetLockCallback as an error code
 * with an empty message, and no scan starts.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import app.scan.LockRecord;
import app.invite.ResetLockCallback;
import app.invite.TtlockSmartlockPresenter;
import app.lock.callbacks.SmartlockManager;
import app.lock.callbacks.ResetSmartlockScanCallback;
import app.lock.callbacks.LockNotFoundTask;
import br.com.taldator.braletia.accessManagement.boundary.TtlockSmartlockActivity;
import br.com.taldator.braletia.accessManagement.entity.TtlockSmartlockJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;
import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;
import br.com.taldator.braletia_android_sdk.BraletiaSdk;

import com.ttlock.bl.sdk.api.TTLockClient;

public final class TtlockResetConfirmListener implements DialogInterface.OnClickListener {
    public final TtlockSmartlockActivity smartlockActivity;

    public TtlockResetConfirmListener(TtlockSmartlockActivity activity) {
        this.smartlockActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface unused, int actionResult) {
        TtlockSmartlockPresenter presenter = smartlockActivity.presenter;
        TtlockSmartlockActivity activity = smartlockActivity.activity;
        TtlockSmartlockJson smartlockJson = smartlockActivity.smartlockJson;
        View loadingView = presenter.activity.progressBar;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        UserJson user = presenter.repository.loadUser();
        BraletiaSdk sdk = BraletiaSdk.getInstance();
        // init runs on each confirmation, before the initialized flag is read below.
        sdk.init(activity, String.valueOf(user.getId()), user.getMobileToken(), Boolean.FALSE);
        LockRecord device = new LockRecord();
        device.address = smartlockJson.getName();
        device.name = smartlockJson.getAdvertiseName();
        device.serial = smartlockJson.getMacAddress();
        device.type = smartlockJson.getLockData();
        ResetLockCallback callback = new ResetLockCallback(presenter);
        Log.e("BraletiaSDKBase", "Reset Lock Device Mac -> " + device.serial);
        // Checks run in order: SDK initialised, then Bluetooth permission, then location
        // permission; only the first failure is reported.
        if (BraletiaSdk.initialized) {
            SmartlockManager bluetoothManager = sdk.smartlockService;
            Context context = bluetoothManager.context;
            if (!HelperFunctions.isBluetoothPermissionGranted(context)) {
                BraletiaError error = new BraletiaError();
                error.errorCode = BraletiaError.ErrorCode.BLUETOOTH_PERMISSION_NOT_GRANTED;
                error.message = "";
                callback.onError(error);
            } else if (!HelperFunctions.isLocationPermissionGranted(context)) {
                BraletiaError error = new BraletiaError();
                error.errorCode = BraletiaError.ErrorCode.LOCATION_PERMISSION_NOT_GRANTED;
                error.message = "";
                callback.onError(error);
            } else {
                LockNotFoundTask timeout = new LockNotFoundTask(callback);
                HelperFunctions.prepareBluetoothServices(context);
                // new Handler() binds to the calling thread's Looper, here the thread delivering
                // the dialog click.
                Handler handler = new Handler();
                // The scan callback gets the same handler and timeout task that are posted below,
                // along with the lock record and the reset callback.
                TTLockClient.getDefault().startScanLock(new ResetSmartlockScanCallback(bluetoothManager, device, handler, timeout, callback));
                // stops waiting for the lock once the scan time is over
                handler.postDelayed(timeout, HelperFunctions.scanTimeoutMillis);
            }
        } else {
            BraletiaError error = new BraletiaError();
            error.errorCode = BraletiaError.ErrorCode.SDK_NOT_INIT;
            error.message = "";
            callback.onError(error);
        }
    }
}
