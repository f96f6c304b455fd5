/*
 * Creates a custom lock passcode by one of two routes, both using the settings held in a
 * PasscodeAuthorizer instance. createPasscodeViaBluetooth checks permissions, validates the time
 * window and asks TTLockClient to write the passcode, with PasscodeCreationCallback taking the
 * result. createPasscodeViaServer builds an authorization payload and enqueues it on one of two
 * server endpoints, with AuthorizationServerCallback taking the reply. Both methods are static and
 * take the instance as their first argument, and they report errors only through the listener,
 * never by throwing or returning a value.
 */
package app.lock.callbacks;

import android.content.Context;

import app.scan.LockRecord;
import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;
import br.com.taldator.braletia_android_sdk.BraletiaTimeConfig;
import br.com.taldator.braletia_android_sdk.jsonLibrary.AuthorizationJsonObject;
import br.com.taldator.braletia_android_sdk.jsonLibrary.TimeConfigJsonObject;
import br.com.taldator.braletia_android_sdk.braletiaServer.BraletiaServerInterface;
import listener.AuthResultCallback;

import com.ttlock.bl.sdk.api.TTLockClient;

public final class PasscodeAuthorizer {
    public final Context context;
    public final BraletiaServerInterface server;
    public final CommandResender callback;
    public final String clientId;
    public final String accessToken;
    /**
     * Boxed Boolean that is unboxed when the endpoint is chosen in createPasscodeViaServer, so it
     * must not be null there.
     */
    public final Boolean useStandardApi;

    public PasscodeAuthorizer(Context context, BraletiaServerInterface server, CommandResender callback, String clientId, String accessToken, Boolean useStandardApi) {
        this.context = context;
        this.server = server;
        this.callback = callback;
        this.clientId = clientId;
        this.accessToken = accessToken;
        this.useStandardApi = useStandardApi;
    }

    public static void createPasscodeViaBluetooth(PasscodeAuthorizer authorizer, LockRecord lock, String passcodeName, String passcode, BraletiaTimeConfig timeConfig, AuthResultCallback listener) {
        //If the smartlock is off line or couldn't contact to the server, we can try to create a passcode via bluetooth.
        Context context = authorizer.context;
        // Permission checks run before any Bluetooth work; each failure reports a BraletiaError
        // with an empty message and returns without calling TTLockClient.
        if (!HelperFunctions.isBluetoothPermissionGranted(context)) {
            BraletiaError error = new BraletiaError();
            error.errorCode = BraletiaError.ErrorCode.BLUETOOTH_PERMISSION_NOT_GRANTED;
            error.message = "";
            listener.onError(error);
            return;
        }

        if (!HelperFunctions.isLocationPermissionGranted(context)) {
            BraletiaError error = new BraletiaError();
            error.errorCode = BraletiaError.ErrorCode.LOCATION_PERMISSION_NOT_GRANTED;
            error.message = "";
            listener.onError(error);
            return;
        }

        // These stay zero and are passed as is for any period type other than PERIOD.
        long startDate = 0;
        long endDate = 0;

        HelperFunctions.prepareBluetoothServices(context);

        // lock.type is what is passed as the MAC address argument to TTLockClient.
        String macAddress = lock.type;

        if (timeConfig.authPeriodType == BraletiaTimeConfig.AuthPeriodType.PERIOD) {
            if (timeConfig.startUnixTimestamp == null || timeConfig.endUnixTimestamp == null) {
                BraletiaError error = new BraletiaError();
                error.errorCode = BraletiaError.ErrorCode.INVALID_TIME_CONFIG_ERROR;
                error.message = "StartTime or endTime is null";
                listener.onError(error);
                return;
            }

            // The config holds seconds and the SDK call gets them multiplied by 1000, so a start
            // of 90 becomes 90000.
            startDate = Long.valueOf(timeConfig.startUnixTimestamp) * 1000L;
            endDate = Long.valueOf(timeConfig.endUnixTimestamp) * 1000L;
        }

        // Returns at once; the outcome arrives later in PasscodeCreationCallback, which gets every
        // request value so it can go on to the server step.
        TTLockClient.getDefault().createCustomPasscode(passcode, startDate, endDate, macAddress, lock.serial, new PasscodeCreationCallback(authorizer, lock, passcodeName, passcode, timeConfig, listener));
    }

    public static void createPasscodeViaServer(PasscodeAuthorizer authorizer, LockRecord lock, boolean synced, String passcodeName, String passcode, BraletiaTimeConfig timeConfig, AuthResultCallback listener) {
        AuthorizationJsonObject payload = new AuthorizationJsonObject();
        payload.setSmartlockAlias(lock.model);
        payload.setSynced(synced);
        payload.setName(passcodeName);
        payload.setPassword(passcode);
        // Ordinals are sent, so the declaration order of authType and AuthPeriodType fixes the
        // numbers the server receives.
        payload.setAuthType(HelperFunctions.authType.CUSTOM_PASSWORD.ordinal());
        payload.setAuthPeriodType(timeConfig.authPeriodType.ordinal());

        TimeConfigJsonObject time = new TimeConfigJsonObject();
        // Timestamps are copied as given, without the conversion by 1000 used on the Bluetooth
        // path, and are not checked for null here.
        time.setStartUnixTimestamp(timeConfig.startUnixTimestamp);
        time.setEndUnixTimestamp(timeConfig.endUnixTimestamp);

        payload.setTime(time);

        // The callback receives the built payload, the synced flag and all request values
        // alongside the listener.
        AuthorizationServerCallback callback = new AuthorizationServerCallback(authorizer, listener, synced, lock, payload, passcodeName, passcode, timeConfig);

        if (authorizer.useStandardApi) {
            authorizer.server.createAuthorization(authorizer.clientId, authorizer.accessToken, payload).enqueue(callback);
        } else {
            authorizer.server.createAuthorizationBraletia(authorizer.clientId, authorizer.accessToken, payload).enqueue(callback);
        }
    }
}
