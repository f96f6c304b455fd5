/*
 * Drives the TTLock smartlock configuration screen through the Braletia SDK. Both public methods
 * follow the same order. They show the progress bar, initialise the SDK singleton with the stored
 * user's id and mobile token, and copy the lock fields from TtlockSmartlockJson into a LockRecord.
 * Only then do they act, and only if BraletiaSdk.initialized is true; otherwise their callback
 * receives SDK_NOT_INIT. checkSmartlockOnline queries the server through SmartlockManager, while
 * setRemoteUnlockSwitchState checks permissions and then talks to the lock through TTLockClient.
 */
package app.invite;

import static br.com.taldator.braletia_android_sdk.BraletiaError.ErrorCode.BLUETOOTH_PERMISSION_NOT_GRANTED;
import static br.com.taldator.braletia_android_sdk.BraletiaError.ErrorCode.LOCATION_PERMISSION_NOT_GRANTED;
import static br.com.taldator.braletia_android_sdk.BraletiaError.ErrorCode.SDK_NOT_INIT;

import android.content.Context;
import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.TtlockSmartlockActivity;
import br.com.taldator.braletia.accessManagement.entity.TtlockSmartlockJson;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.userManagement.entity.UserJson;
import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;
import br.com.taldator.braletia_android_sdk.BraletiaSdk;

import app.lock.callbacks.CheckSmartlockOnlineCallback;
import app.lock.callbacks.RemoteUnlockSwitchCallback;
import app.lock.callbacks.SmartlockManager;
import app.persistence.UserStore;
import app.scan.LockRecord;

import com.ttlock.bl.sdk.api.TTLockClient;

/**
 * Presenter for the TTLock smartlock configuration screen
 */

public final class TtlockSmartlockPresenter {

    /**
     * The screen updated by every callback built here; this class shows its progressBar, and the
     * callbacks hide it through hideProgress.
     */
    public final TtlockSmartlockActivity activity;
    /**
     * Built on the Realm passed in; loadUser supplies the id and mobile token used for each SDK
     * init.
     */
    public final UserStore repository;
    public final BraletiaServer server;


    public TtlockSmartlockPresenter(TtlockSmartlockActivity selectInvitePeriodActivity,
                                    BraletiaServer server, io.realm.Realm realm) {
        this.activity = selectInvitePeriodActivity;
        this.repository = new UserStore(realm, 2);
        this.server = server;
    }

    /**
     * Asks the server whether the lock is online and passes z on to CheckSmartlockOnlineCallback,
     * which reports through SetPrivacyCallback. The SDK is initialised for the stored user on
     * every call. If BraletiaSdk.initialized is still false afterwards, no request is made and the
     * callback gets SDK_NOT_INIT.
     */
    public final void checkSmartlockOnline(TtlockSmartlockActivity ttlockSmartlockActivity, TtlockSmartlockJson ttlockSmartlockJson, boolean z) {
        TtlockSmartlockPresenter ttlockSmartlockPresenter = this;
        TtlockSmartlockActivity ttlockSmartlockActivity2 = ttlockSmartlockActivity;
        TtlockSmartlockJson ttlockSmartlockJson2 = ttlockSmartlockJson;
        boolean z2 = z;
        View view = ttlockSmartlockPresenter.activity.progressBar;
        if (view != null) {
            // The bar is optional on the screen, so it is null-checked.
            view.setVisibility(View.VISIBLE);
        }
        UserJson loadUser = ttlockSmartlockPresenter.repository.loadUser();
        BraletiaSdk instance = BraletiaSdk.getInstance();
        // init receives the screen passed as an argument, not the activity field, along with false
        // as its last flag.
        instance.init(ttlockSmartlockActivity2, String.valueOf(loadUser.getId()), loadUser.getMobileToken(), Boolean.valueOf(false));
        // The JSON's names don't match LockRecord's fields: name goes to address, advertise name
        // to name, MAC address to serial, and lock data to type. Later calls read serial as the
        // MAC address and type as the lock data.
        LockRecord lockRecord = new LockRecord();
        lockRecord.address = ttlockSmartlockJson2.getName();
        lockRecord.name = ttlockSmartlockJson2.getAdvertiseName();
        lockRecord.serial = ttlockSmartlockJson2.getMacAddress();
        lockRecord.type = ttlockSmartlockJson2.getLockData();
        // The callback is created before the SDK check, so the server path and the SDK_NOT_INIT
        // path report to the same object.
        SetPrivacyCallback setPrivacyCallback = new SetPrivacyCallback(ttlockSmartlockPresenter);
        if (BraletiaSdk.initialized) {
            SmartlockManager smartlockManager = instance.smartlockService;
            // z2 is passed unchanged to CheckSmartlockOnlineCallback, together with the lock
            // record and the privacy callback.
            CheckSmartlockOnlineCallback checkSmartlockOnlineCallback = new CheckSmartlockOnlineCallback(smartlockManager, lockRecord, z2, setPrivacyCallback);
            // Simplified users query isSmartlockOnline and others query isSmartlockOnlineBraletia.
            // Both take the account id, access token and MAC address and report to the same
            // callback.
            if (smartlockManager.simplifiedUser) {
                // The request is enqueued, and the method returns without waiting for the answer.
                smartlockManager.server.isSmartlockOnline(smartlockManager.accountId, smartlockManager.accessToken, lockRecord.serial).enqueue(checkSmartlockOnlineCallback);
                return;
            }
            smartlockManager.server.isSmartlockOnlineBraletia(smartlockManager.accountId, smartlockManager.accessToken, lockRecord.serial).enqueue(checkSmartlockOnlineCallback);
            return;
        }
        // SDK_NOT_INIT is not among the codes SetPrivacyCallback maps, so the screen gets its
        // fallback, showSmartlockError(2).
        BraletiaError braletiaError = new BraletiaError();
        braletiaError.errorCode = SDK_NOT_INIT;
        braletiaError.message = "";
        setPrivacyCallback.onError(braletiaError);
    }

    /**
     * Sets the lock's remote-unlock switch to z over Bluetooth. It checks the SDK flag, then
     * Bluetooth permission, then location permission, and the first check that fails sends one
     * error to SetOpenRemoteCallback. For example, with the SDK ready but both permissions
     * missing, only BLUETOOTH_PERMISSION_NOT_GRANTED is reported, and the screen shows error 4.
     */
    public final void setRemoteUnlockSwitchState(TtlockSmartlockActivity ttlockSmartlockActivity, TtlockSmartlockJson ttlockSmartlockJson, boolean z) {
        boolean bl = z;
        TtlockSmartlockPresenter ttlockSmartlockPresenter = this;
        TtlockSmartlockActivity ttlockSmartlockActivity2 = ttlockSmartlockActivity;
        TtlockSmartlockJson ttlockSmartlockJson2 = ttlockSmartlockJson;
        View view = ttlockSmartlockPresenter.activity.progressBar;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        UserJson loadUser = ttlockSmartlockPresenter.repository.loadUser();
        BraletiaSdk instance = BraletiaSdk.getInstance();
        instance.init(ttlockSmartlockActivity2, String.valueOf(loadUser.getId()), loadUser.getMobileToken(), Boolean.valueOf(false));
        // The lock fields are mapped the same way as in checkSmartlockOnline; TTLockClient below
        // reads type as the lock data and serial as the MAC address.
        LockRecord lockRecord = new LockRecord();
        lockRecord.address = ttlockSmartlockJson2.getName();
        lockRecord.name = ttlockSmartlockJson2.getAdvertiseName();
        lockRecord.serial = ttlockSmartlockJson2.getMacAddress();
        lockRecord.type = ttlockSmartlockJson2.getLockData();
        SetOpenRemoteCallback setOpenRemoteCallback = new SetOpenRemoteCallback(ttlockSmartlockPresenter);
        if (BraletiaSdk.initialized) {
            SmartlockManager smartlockManager = instance.smartlockService;
            // Permissions are checked against the SmartlockManager's context, not the screen
            // passed in.
            Context context = smartlockManager.context;
            if (!HelperFunctions.isBluetoothPermissionGranted(context)) {
                BraletiaError braletiaError = new BraletiaError();
                braletiaError.errorCode = BLUETOOTH_PERMISSION_NOT_GRANTED;
                braletiaError.message = "";
                setOpenRemoteCallback.onError(braletiaError);
            } else if (!HelperFunctions.isLocationPermissionGranted(context)) {
                BraletiaError braletiaError2 = new BraletiaError();
                braletiaError2.errorCode = LOCATION_PERMISSION_NOT_GRANTED;
                braletiaError2.message = "";
                setOpenRemoteCallback.onError(braletiaError2);
            } else {
                // Bluetooth services are prepared only after both permissions are confirmed.
                HelperFunctions.prepareBluetoothServices(context);
                // TTLockClient receives the new state, the lock data and the MAC address. Its
                // result goes to RemoteUnlockSwitchCallback, which also holds the manager, the
                // state, the lock record and the screen's callback.
                TTLockClient.getDefault().setRemoteUnlockSwitchState(bl, lockRecord.type, lockRecord.serial, new RemoteUnlockSwitchCallback(smartlockManager, bl, lockRecord, setOpenRemoteCallback));
            }
        } else {
            // SDK_NOT_INIT falls outside SetOpenRemoteCallback's mapped codes, so the screen
            // receives showSmartlockError(7).
            BraletiaError braletiaError3 = new BraletiaError();
            braletiaError3.errorCode = SDK_NOT_INIT;
            braletiaError3.message = "";
            setOpenRemoteCallback.onError(braletiaError3);
        }
    }
}
