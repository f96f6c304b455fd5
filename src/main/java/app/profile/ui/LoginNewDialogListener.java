/*
 * Opens the login screen's forgot-password dialog on click. The dialog is an inner class of the
 * activity, so it is created through the activity instance.
 */
package app.profile.ui;

import android.view.View;

import br.com.taldator.braletia.userManagement.boundary.LoginNewActivity;

public final class LoginNewDialogListener implements View.OnClickListener {

    public final LoginNewActivity activity;

    public LoginNewDialogListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoginNewActivity activity = this.activity;
        activity.new ForgotPasswordDialog(activity).show();
    }
}
