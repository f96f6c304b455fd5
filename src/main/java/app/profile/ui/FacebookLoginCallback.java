/*
 * Receives the Facebook SDK login result on the registration confirmation screen. On success it
 * builds a device-login request body with deviceLogin and, if one is produced, passes it to the
 * presenter's server get10 call, enqueued with a RegisterCallback for the reply. Cancel and error
 * both dismiss the activity's progress and show a snackbar on the confirm button, and an
 * authorization error logs the SDK session out first. deviceLogin also writes the device id, SDK
 * level, app version and token into the "braletia_shared_pref" preferences.
 */
package app.profile.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.entity.LoginFacebook;
import br.com.taldator.braletia.userManagement.boundary.RegisterConfirmationActivity;

import app.core.AppVersionProvider;
import app.core.DeviceName;
import app.network.RegisterCallback;
import app.network.RegisterRequest;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.material.snackbar.Snackbar;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    public final RegisterConfirmationActivity activity;

    public FacebookLoginCallback(RegisterConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(LoginResult loginResult) {
        RegisterConfirmationActivity activity = this.activity;
        LoginFacebook loginFacebook = deviceLogin(activity.getApplicationContext(), loginResult);
        if (loginFacebook != null) {
            // The user id from the access token is recorded only the first time; a value already
            // set is kept.
            if (activity.unusedValue == null) {
                activity.unusedValue = (loginResult.getAccessToken().getUserId());
            }
            RegisterRequest request = activity.presenter;
            request.server.get10(loginFacebook)
                    .enqueue(new RegisterCallback(request));
        }
    }

    /**
     * The login_facebook.json body for a granted token, with this device's data; the token, SDK level and app
     * version are kept in the preferences. Null when the device has no id.
     */
    public static LoginFacebook deviceLogin(Context context, LoginResult loginResult) {
        SharedPreferences userPreference;
        SharedPreferences.Editor editor;
        String imei;

        // The device id is read from the private preferences first, and Settings.Secure.ANDROID_ID
        // is queried and cached there only when nothing is stored yet.
        userPreference = context.getSharedPreferences(
                "braletia_shared_pref", Context.MODE_PRIVATE);
        editor = userPreference.edit();
        imei = userPreference.getString("imei_key_shared_pref", null);
        if (imei == null) {
            imei = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // If ANDROID_ID is itself null, putting null removes the key, so the next call queries
            // the system again.
            editor.putString("imei_key_shared_pref", imei);
            editor.apply();
        }
        // Without any id no request body is built, and onSuccess then sends nothing.
        if (imei != null) {
            String token = loginResult.getAccessToken().getToken();

            LoginFacebook loginFacebook = new LoginFacebook();
            String appVersion = AppVersionProvider.getAppVersion(context);
            loginFacebook.setAppVersion(appVersion);
            loginFacebook.setFacebookToken(token);
            loginFacebook.setIMEI(imei);
            loginFacebook.setMobile(true);
            loginFacebook.setModel(DeviceName.deviceName);
            int sdk_int = Build.VERSION.SDK_INT;
            // The OS string is "Android " followed by the API level, for example "Android 29" when
            // SDK_INT is 29.
            loginFacebook.setOS("Android " + sdk_int);
            editor.putInt("SDK_INT", sdk_int);
            editor.putInt("SDK_INT", sdk_int);
            editor.putString("APP_VERSION", appVersion);
            editor.putString("facebook_token_key_shared_pref", token);
            // commit writes synchronously, so the token and versions are stored before the body is
            // returned.
            editor.commit();

            return loginFacebook;
        }
        return null;
    }

    /**
     * When the user cancels, the progress indicator is stopped and a short snackbar is shown; no
     * request is sent.
     */
    @Override
    public final void onCancel() {
        RegisterConfirmationActivity activity = this.activity;
        activity.dismissProgress();
        Snackbar.make(activity.confirmButton,
                activity.getResources().getString(R.string.login_cancel), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * An authorization failure clears the SDK's login state so the next attempt starts fresh;
     * every error then shows the generic message.
     */
    @Override
    public final void onError(FacebookException exception) {
        if ((exception instanceof FacebookAuthorizationException)) {
            LoginManager.getInstance().logOut();
        }
        RegisterConfirmationActivity activity = this.activity;
        activity.dismissProgress();
        Snackbar.make(activity.confirmButton,
                activity.getResources().getString(R.string.error_generic_message), Snackbar.LENGTH_SHORT).show();
    }
}
