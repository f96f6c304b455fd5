/*
 * Routes the login screen's back-button click to the activity's onBackPressed, matching the system
 * back key.
 */
package app.profile.ui;

import android.view.View;

import br.com.taldator.braletia.userManagement.boundary.LoginNewActivity;

public final class LoginNewBackListener implements View.OnClickListener {
    public final LoginNewActivity activity;

    public LoginNewBackListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
