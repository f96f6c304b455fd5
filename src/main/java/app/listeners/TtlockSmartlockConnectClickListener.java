/*
 * Connect button handler for a TTLock smartlock screen. It shows the progress bar, initializes the
 * Braletia SDK for the stored user, builds a LockRecord from the lock's JSON and syncs the lock's
 * clock. The SDK's SmartlockManager decides the route: simplified users first ask the server
 * whether the lock is online, and others set the time directly over Bluetooth. Results and errors
 * go to one SyncClockCallback built on the presenter.
 */
package app.listeners;

import android.view.View;

import app.invite.SyncClockCallback;
import app.invite.TtlockSmartlockPresenter;
import app.lock.callbacks.IsSmartlockOnlineCallback;
import app.lock.callbacks.SmartlockManager;
import app.scan.LockRecord;
import br.com.taldator.braletia.accessManagement.boundary.TtlockSmartlockActivity;
import br.com.taldator.braletia.accessManagement.entity.TtlockSmartlockJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;
import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;
import br.com.taldator.braletia_android_sdk.BraletiaSdk;

/**
 * Classe responsável por se conectar ao smartlock Ttlock.
 */
public final class TtlockSmartlockConnectClickListener implements View.OnClickListener {

    public final TtlockSmartlockActivity activity;

    public TtlockSmartlockConnectClickListener(final TtlockSmartlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final TtlockSmartlockPresenter presenter = activity.presenter;
        // Unlike the smartlock creation flow, the SDK here is initialized with the activity's
        // activity field rather than the application context.
        final TtlockSmartlockActivity context = activity.activity;
        final TtlockSmartlockJson smartlockJson = activity.smartlockJson;
        final View loadingView = presenter.activity.progressBar;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        final UserJson user = presenter.repository.loadUser();
        final BraletiaSdk sdk = BraletiaSdk.getInstance();
        // The SDK is initialized with the current user before BraletiaSdk.initialized is checked
        // below.
        sdk.init(context, String.valueOf(user.getId()), user.getMobileToken(), Boolean.FALSE);

        // Fields are mapped across names: the display name goes into address, the advertised name
        // into name, the MAC address into serial and the lock data into type. Code reading this
        // LockRecord depends on that mapping.
        final LockRecord lock = new LockRecord();
        lock.address = smartlockJson.getName();
        lock.name = smartlockJson.getAdvertiseName();
        lock.serial = smartlockJson.getMacAddress();
        lock.type = smartlockJson.getLockData();
        HelperFunctions.prepareBluetoothServices(context);
        // One timestamp, taken at the click, is what both the online-check callback and the
        // Bluetooth path receive.
        final long currentTimeMillis = System.currentTimeMillis();
        final SyncClockCallback callback = new SyncClockCallback(presenter);

        if (BraletiaSdk.initialized) {
            final SmartlockManager manager = sdk.smartlockService;
            final IsSmartlockOnlineCallback onlineCallback = new IsSmartlockOnlineCallback(currentTimeMillis, lock, callback, manager);
            // Verifica pelo servidor se o smartlock está online antes de conectar
            if (manager.simplifiedUser) {
                // The online check is keyed by serial, which here holds the lock's MAC address.
                manager.server.isSmartlockOnline(manager.accountId, manager.accessToken, lock.serial).enqueue(onlineCallback);
            } else {
                manager.setLockTimeViaBluetooth(lock, currentTimeMillis, callback);
            }
        } else {
            final BraletiaError error = new BraletiaError();
            error.errorCode = BraletiaError.ErrorCode.SDK_NOT_INIT;
            error.message = "";
            // With no initialized SDK, the callback's onError gets SDK_NOT_INIT and no lock or
            // server call is made.
            callback.onError(error);
        }
    }
}
