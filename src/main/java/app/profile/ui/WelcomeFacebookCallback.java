package app.profile.ui;

import br.com.taldator.braletia.braletiaManagement.entity.LoginFacebook;
import br.com.taldator.braletia.userManagement.boundary.WelcomeActivity;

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
        LoginFacebook loginFacebook = FacebookLoginCallback.deviceLogin(activity.getApplicationContext(), loginResult);
        if (loginFacebook != null) {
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
