/*
 * Decides from a server reply whether to create a custom passcode through the server API or over
 * Bluetooth. A successful reply whose body text contains "true" leads to
 * PasscodeAuthorizer.createPasscodeViaServer with synced false. Any other reply, and any network
 * failure, falls back to PasscodeAuthorizer.createPasscodeViaBluetooth. The request values are
 * held in final fields and handed on unchanged to whichever route is taken.
 */
package app.lock.callbacks;

import android.util.Log;

import app.invite.TtlockPasswordListener;
import app.scan.LockRecord;
import br.com.taldator.braletia_android_sdk.BraletiaTimeConfig;
import listener.AuthResultCallback;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AuthorizationResponseCallback implements Callback<JsonObject> {
    public final PasscodeAuthorizer authorizer;
    public final LockRecord lock;
    public final String passcodeName;
    public final String passcode;
    public final BraletiaTimeConfig timeConfig;
    public final AuthResultCallback listener;

    public AuthorizationResponseCallback(PasscodeAuthorizer authorizer, LockRecord lock, String passcodeName, String passcode, BraletiaTimeConfig timeConfig, TtlockPasswordListener listener) {
        this.authorizer = authorizer;
        this.lock = lock;
        this.passcodeName = passcodeName;
        this.passcode = passcode;
        this.timeConfig = timeConfig;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // The lock counts as online only when all three checks hold, so a non-2xx reply or a body
        // without the text "true" takes the Bluetooth path.
        if (response != null && response.isSuccessful() && response.body().toString().contains("true")) {
            Log.e("BraletiaSDKPassword", "Smartlock is online. Trying via API.");

            // synced is false here, unlike the call made from PasscodeCreationCallback after a
            // Bluetooth success, which passes true.
            PasscodeAuthorizer.createPasscodeViaServer(this.authorizer, this.lock, false, this.passcodeName, this.passcode, this.timeConfig, this.listener);
        } else {
            Log.e("BraletiaSDKPassword", "Smartlock is offline or couldnt reach server. Trying via bluetooth.");

            PasscodeAuthorizer.createPasscodeViaBluetooth(this.authorizer, this.lock, this.passcodeName, this.passcode, this.timeConfig, this.listener);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        //If the smartlock is off line or couldn't contact to the server, we can try to create a passcode via bluetooth.
        Log.e("BraletiaSDKPassword", "Smartlock is offline or couldnt reach server. Trying via bluetooth.");

        PasscodeAuthorizer.createPasscodeViaBluetooth(this.authorizer, this.lock, this.passcodeName, this.passcode, this.timeConfig, this.listener);
    }
}
