/*
 * Dismisses the given forgot-password dialog whenever the view this listener is set on is clicked.
 */
package br.com.taldator.braletia.userManagement.boundary;

import android.view.View;

public final class ForgotPasswordCancelListener implements View.OnClickListener {
    public final LoginNewActivity.ForgotPasswordDialog dialog;

    public ForgotPasswordCancelListener(LoginNewActivity.ForgotPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Every click only dismisses the dialog.
        this.dialog.dismiss();
    }
}
