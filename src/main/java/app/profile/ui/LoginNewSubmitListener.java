/*
 * Submits the login form through the activity on click. A JSONException raised while submitting is
 * caught here, so the click then ends without any message.
 */
package app.profile.ui;

import android.view.View;

import br.com.taldator.braletia.userManagement.boundary.LoginNewActivity;

import org.json.JSONException;

public final class LoginNewSubmitListener implements View.OnClickListener {

    public final LoginNewActivity activity;

    public LoginNewSubmitListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            activity.submitLogin();
        } catch (JSONException e) {
            // Ignored
        }
    }
}
