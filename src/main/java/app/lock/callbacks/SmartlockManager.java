package app.lock.callbacks;

import android.content.Context;

import app.scan.LockRecord;

import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;
import br.com.taldator.braletia_android_sdk.jsonLibrary.UpdateTtlockSmartlockJsonObject;
import br.com.taldator.braletia_android_sdk.braletiaServer.BraletiaServerInterface;

import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.entity.TTLockConfigType;

import listener.AuthResultCallback;

/**
 * Manager coordinating smartlock operations between:
 *
 * - the backend server
 * - TTLock SDK (Bluetooth communication)
 * - local resend storage
 *
 * Used to perform privacy configuration and time sync operations.
 */
public final class SmartlockManager {

    public final BraletiaServerInterface server;
    public final CommandResender store;

    /**
     * Used for the permission checks and BLE preparation in both Bluetooth paths.
     */
    public Context context = null;

    public String accountId = null;
    public String accessToken = null;
    /**
     * This is unboxed when an endpoint is chosen, so a null value throws NullPointerException.
     */
    public Boolean simplifiedUser = false;
    

    /**
     * Creates the manager responsible for smartlock operations.
     */
    public SmartlockManager(
            Context context,
            BraletiaServerInterface server,
            CommandResender store,
            String accountId,
            String accessToken,
            Boolean simplifiedUser
    ) {
        this.context = context;
        this.server = server;
        this.store = store;

        this.accountId = accountId;
        this.accessToken = accessToken;
        this.simplifiedUser = simplifiedUser;
        
        // Run on every construction with the shared realm configuration from HelperFunctions.
        io.realm.Realm.getInstance(HelperFunctions.realmConfiguration).close();
    }

    /**
     * Updates the privacy configuration of a smartlock
     * using Bluetooth communication.
     *
     * @param lockInfo        Target smartlock information.
     * @param privacyEnabled  Desired privacy state.
     * @param callback        Callback used to notify result.
     */
    public static void setPrivacyViaBluetooth(
            SmartlockManager manager,
            LockRecord lockInfo,
            boolean privacyEnabled,
            AuthResultCallback callback
    ) {

        // The manager is passed explicitly because the method is static. The Bluetooth permission
        // is checked before location, and the first missing one ends the call with an empty
        // message before anything is sent to the lock.
        Context context = manager.context;
        // Check Bluetooth permission
        if (!HelperFunctions.isBluetoothPermissionGranted(context)) {

            BraletiaError error = new BraletiaError();
            error.errorCode = BraletiaError.ErrorCode.BLUETOOTH_PERMISSION_NOT_GRANTED;
            error.message = "";

            callback.onError(error);
            return;
        }

        // Check Location permission (required for BLE scanning)
        if (!HelperFunctions.isLocationPermissionGranted(context)) {

            BraletiaError error = new BraletiaError();
            error.errorCode = BraletiaError.ErrorCode.LOCATION_PERMISSION_NOT_GRANTED;
            error.message = "";

            callback.onError(error);
            return;
        }

        // Initialize Bluetooth services before device communication
        HelperFunctions.prepareBluetoothServices(context);

        // No scan happens here. The command goes straight to the SDK with lockInfo.type.
        String lockType = lockInfo.type;

        // Send configuration request through TTLock SDK
        TTLockClient.getDefault().setLockConfig(
                TTLockConfigType.PRIVACY_LOCK,
                privacyEnabled,
                lockType,
                new SetPrivacyBluetoothCallback(
                        manager,
                        lockInfo,
                        privacyEnabled,
                        callback
                )
        );
    }

    /**
     * Updates the privacy mode of a smartlock on the backend server.
     *
     * Depending on the user type (simplified or not), a different API endpoint
     * is used.
     *
     * @param lockInfo        information about the target smartlock.
     * @param synced          indicates whether the privacy configuration was already
     *                        synchronized with the physical lock via Bluetooth.
     * @param privacyEnabled  desired privacy state.
     * @param callback        callback used to notify the result of the operation.
     */
    public static void updatePrivacyOnServer(
            SmartlockManager manager,
            LockRecord lockInfo,
            boolean synced,
            boolean privacyEnabled,
            AuthResultCallback callback
    ) {
        // updateType is the ordinal of HelperFunctions.updateType.PRIVACY, so reordering that enum
        // changes the value sent. The synced flag also controls failure handling: true queues the
        // update, false falls back to Bluetooth. For example, privacyEnabled false gives
        // ttlockValue 2.
        int configType = privacyEnabled ? 1 : 2;

        // Create the request payload which will be sent to the backend.
        UpdateTtlockSmartlockJsonObject updateJson =
                new UpdateTtlockSmartlockJsonObject();

        // Indicates which field of the smartlock should be updated.
        updateJson.setUpdateType(
                HelperFunctions.updateType.PRIVACY.ordinal()
        );

        // Privacy value: 1 when enabled, 2 when disabled.
        updateJson.setTtlockValue(configType);

        // Whether the lock was already updated via Bluetooth.
        updateJson.setSynced(synced);

        // Callback responsible for handling the server response.
        UpdatePrivacyServerCallback serverCallback =
                new UpdatePrivacyServerCallback(
                        manager,
                        callback,
                        synced,
                        lockInfo,
                        updateJson,
                        privacyEnabled
                );

        // Select the correct API endpoint depending on the type of user.
        if (manager.simplifiedUser) {

            // Simplified user
            manager.server.updateSmartlock(
                    manager.accountId,
                    manager.accessToken,
                    lockInfo.serial,
                    updateJson
            ).enqueue(serverCallback);

        } else {

            // Regular user
            manager.server.updateSmartlockBraletia(
                    manager.accountId,
                    manager.accessToken,
                    lockInfo.serial,
                    updateJson
            ).enqueue(serverCallback);
        }
    }

    /**
     * Configures the time of a specific lock via Bluetooth.
     *
     * It updates the lock's clock over the direct BLE connection
     * (not through the cloud API).
     *
     * @param lockInfo  data object containing lock identifiers and configuration.
     * @param timestamp time to set on the lock.
     * @param callback  callback used to report the operation result.
     */
    public final void setLockTimeViaBluetooth(
            LockRecord lockInfo,
            long timestamp,
            AuthResultCallback callback
    ) {
        // The checks follow the same order as the privacy path: Bluetooth, then location. Both
        // errors carry an empty message.
        Context context = this.context;

        // Check required Bluetooth permission
        if (!HelperFunctions.isBluetoothPermissionGranted(context)) {

            BraletiaError error = new BraletiaError();

            error.errorCode =
                    BraletiaError.ErrorCode
                            .BLUETOOTH_PERMISSION_NOT_GRANTED;

            error.message = "";

            callback.onError(error);
            return;
        }

        // BLE scanning also requires location permission on Android
        if (!HelperFunctions.isLocationPermissionGranted(context)) {

            BraletiaError error = new BraletiaError();

            error.errorCode =
                    BraletiaError.ErrorCode
                            .LOCATION_PERMISSION_NOT_GRANTED;

            error.message = "";

            callback.onError(error);
            return;
        }

        // Initialize Bluetooth services before communicating with the lock
        HelperFunctions.prepareBluetoothServices(context);

        // Unlike the privacy command, setLockTime also receives lockInfo.serial. A successful
        // result is not reported to the server.
        String lockType = lockInfo.type;

        // Send time configuration command to the lock through the TTLock SDK.
        //
        // The callback will handle the result of the operation.
        TTLockClient.getDefault().setLockTime(
                timestamp,
                lockType,
                lockInfo.serial,
                new SetLockTimeBluetoothCallback(callback)
        );
    }
}
