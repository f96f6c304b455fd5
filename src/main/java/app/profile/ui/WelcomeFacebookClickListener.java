package app.profile.ui;

import android.view.View;

import br.com.taldator.braletia.userManagement.boundary.WelcomeActivity;

import com.facebook.login.LoginManager;

import java.util.Arrays;

/**
 * "Log in with Facebook" on the welcome screen. The result reaches WelcomeFacebookCallback through
 * the activity's CallbackManager.
 */
public final class WelcomeFacebookClickListener implements View.OnClickListener {

    public final WelcomeActivity activity;

    public WelcomeFacebookClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Same permissions as the complete-registration login.
        LoginManager.getInstance().logInWithReadPermissions(
                activity, Arrays.asList("public_profile", "user_friends", "email"));
    }
}
