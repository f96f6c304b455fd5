package app.profile.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import br.com.taldator.braletia.braletiaManagement.entity.LoginFacebook;
import br.com.taldator.braletia.userManagement.boundary.WelcomeActivity;

import app.core.AppVersionProvider;
import app.core.DeviceInfo2;
import app.network.FacebookLoginResponseCallback;
import app.network.LoginRequest;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/**
 * Facebook login result on the welcome screen. A granted token is sent to the server
 * (login_facebook.json) with the device data, as FacebookLoginCallback does for the
 * complete-registration screen; FacebookLoginResponseCallback handles the answer.
 */
public final class WelcomeFacebookCallback implements FacebookCallback<LoginResult> {

    public final WelcomeActivity activity;

    public WelcomeFacebookCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(LoginResult loginResult) {
        WelcomeActivity activity = this.activity;
        SharedPreferences userPreference = activity.getApplicationContext().getSharedPreferences(
                "braletia_shared_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPreference.edit();
        String imei = userPreference.getString("imei_key_shared_pref", null);
        if (imei == null) {
            imei = Settings.Secure.getString(
                    activity.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            editor.putString("imei_key_shared_pref", imei);
            editor.apply();
        }
        if (imei != null) {
            String token = loginResult.getAccessToken().getToken();

            LoginFacebook loginFacebook = new LoginFacebook();
            String appVersion = AppVersionProvider.getAppVersion(activity.getApplicationContext());
            loginFacebook.setAppVersion(appVersion);
            loginFacebook.setFacebookToken(token);
            loginFacebook.setIMEI(imei);
            loginFacebook.setMobile(true);
            loginFacebook.setModel(DeviceInfo2.deviceName);
            int sdk_int = Build.VERSION.SDK_INT;
            loginFacebook.setOS("Android " + sdk_int);
            editor.putInt("SDK_INT", sdk_int);
            editor.putString("APP_VERSION", appVersion);
            editor.putString("facebook_token_key_shared_pref", token);
            editor.commit();

            LoginRequest request = activity.presenter;
            request.server.get10(loginFacebook)
                    .enqueue(new FacebookLoginResponseCallback(request, loginResult.getAccessToken()));
        }
    }

    @Override
    public final void onCancel() {
        // The user stays on the welcome screen.
    }

    @Override
    public final void onError(FacebookException exception) {
        if ((exception instanceof FacebookAuthorizationException)) {
            LoginManager.getInstance().logOut();
        }
        activity.onFailure();
    }
}
