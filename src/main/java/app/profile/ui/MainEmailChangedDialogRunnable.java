/*
 * Shows an alert with the given title and message when the main email has changed, and saves the
 * emails only after the user taps OK. SaveProfileClickListener posts it with runOnUiThread, so the
 * dialog is built on the UI thread.
 */
package app.profile.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.EditProfileActivity;

public final class MainEmailChangedDialogRunnable implements Runnable {
    public final EditProfileActivity activity;
    public final String title;
    public final String message;

    public MainEmailChangedDialogRunnable(EditProfileActivity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        EditProfileActivity activity = this.activity;
        // When a progress dialog exists, the activity's clearEmails runs before the alert appears.
        if (activity.progressDialog != null) {
            activity.clearEmails();
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
        dialog.setTitle(this.title);
        dialog.setMessage(this.message);
        dialog.setPositiveButton(this.activity.getResources().getString(R.string.ok_button), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // OK first closes the alert and then calls the static saveEmails with the
                // activity.
                dialog.cancel();
                EditProfileActivity activity = MainEmailChangedDialogRunnable.this.activity;
                EditProfileActivity.saveEmails(activity);
            }
        });
        dialog.show();
    }
}
