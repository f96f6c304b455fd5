package app.lock.callbacks;

import android.util.Log;

import app.invite.SmartlockInitListener;

import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;
import br.com.taldator.braletia_android_sdk.jsonLibrary.InitTtlockSmartlockJsonObject;

import com.ttlock.bl.sdk.callback.InitLockCallback;
import com.ttlock.bl.sdk.entity.LockError;

/**
 * Callback invoked after attempting to initialize a smartlock via Bluetooth.
 *
 * Flow:
 * 1. Initialize the lock locally using TTLock SDK.
 * 2. If successful, synchronize initialization with the backend.
 * 3. Notify success or propagate errors through SmartlockInitListener.
 */
public final class InitLockBluetoothCallback implements InitLockCallback {

    /**
     * This supplies the manager, lock info, place id and listener for the rest of the init chain.
     */
    public final LockScanCallback scanCallback;

    public InitLockBluetoothCallback(LockScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    /**
     * Called when the Bluetooth initialization fails.
     *
     * @param error TTLock error describing the failure.
     */
    @Override
    public final void onFail(LockError error) {
        // Unlike the scan path, BLE_SERVER_NOT_INIT is not singled out here. Every init error
        // becomes INIT_LOCK_BT_ERROR.
        Log.e("BraletiaSDKConfig", "Bluetooth Operation Failure. -> " + error.toString());

        // Stop any active Bluetooth scan
        HelperFunctions.stopAllScans();

        // Convert error to BraletiaError
        BraletiaError braletiaError = new BraletiaError();
        braletiaError.errorCode = BraletiaError.ErrorCode.INIT_LOCK_BT_ERROR;
        braletiaError.message = error.toString();

        // Notify initialization listener
        ((SmartlockInitListener) scanCallback.callback).onInitError(braletiaError);
    }

    /**
     * Called when the smartlock initialization succeeds locally.
     *
     * After successful local initialization, the lock is also
     * registered in the backend.
     *
     * @param lockData Initialization data returned by the lock.
     */
    @Override
    public final void onInitLockSuccess(String lockData) {

        // The lock data is sensitive and is not written to the log
        Log.e("BraletiaSDKConfig", "Init Lock BT Success");

        // Stop scanning since the lock was successfully initialized
        HelperFunctions.stopAllScans();

        // Create JSON request object for backend initialization
        InitTtlockSmartlockJsonObject initJson = new InitTtlockSmartlockJsonObject();
        // The name field takes lockInfo.address, and the MAC field takes lockInfo.serial, the same
        // value matched against the BLE address during the scan.
        initJson.setPlaceId(scanCallback.placeId);
        // simplifiedUser is a Boolean and is unboxed in the branch below, so it must not be null.
        initJson.setSimplifiedUser(scanCallback.manager.simplifiedUser);
        initJson.setSmartlockName(scanCallback.lockInfo.address);
        initJson.setSmartlockAdvertiseName(scanCallback.lockInfo.name);
        initJson.setSmartlockMac(scanCallback.lockInfo.serial);
        // lockData travels in the request and also in any queued copy of it.
        initJson.setLockData(lockData);

        // Callback for handling backend response
        InitLockServerCallback serverCallback =
                new InitLockServerCallback(this, initJson);

        // Send initialization request to the server
        if (scanCallback.manager.simplifiedUser) {

            // Initialize using "simplified user" endpoint
            scanCallback.manager.server
                    .initTtLockSmartlock(
                            scanCallback.manager.accountId,
                            scanCallback.manager.accessToken,
                            initJson
                    )
                    .enqueue(serverCallback);

        } else {

            // Initialize using standard endpoint
            scanCallback.manager.server
                    .initTtLockSmartlockBraletia(
                            scanCallback.manager.accountId,
                            scanCallback.manager.accessToken,
                            initJson
                    )
                    .enqueue(serverCallback);
        }
    }
}
