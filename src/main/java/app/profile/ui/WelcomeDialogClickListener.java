/*
 * Dialog button handler for the welcome screen; its click does nothing beyond what the dialog
 * itself does when a button is pressed.
 */
package app.profile.ui;

import android.content.DialogInterface;

import br.com.taldator.braletia.userManagement.boundary.WelcomeActivity;

public final class WelcomeDialogClickListener implements DialogInterface.OnClickListener {

    public final WelcomeActivity activity;

    public WelcomeDialogClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Nothing to do on click
    }
}
