/*
 * Save handler on the edit-profile screen. It first requires at least one email in the adapter
 * list with at least one entry marked main, and each failure shows a long snackbar. It then checks
 * whether the main entry is an unconfirmed address that differs from the activity's current
 * mainEmail. If so, it posts MainEmailChangedDialogRunnable to warn the user before saving;
 * otherwise it calls saveEmails at once.
 */
package app.profile.ui;

import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.EditProfileActivity;
import br.com.taldator.braletia.userManagement.entity.UserEmailJson;

import com.google.android.material.snackbar.Snackbar;

public final class SaveProfileClickListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    public SaveProfileClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean result = true;

        EditProfileActivity activity = this.activity;
        // A null or empty list fails with its own message before any main-email check.
        if (activity.emailAdapter.emails != null && activity.emailAdapter.emails.size() > 0) {
            result = false;

            for (UserEmailJson userEmail : activity.emailAdapter.emails) {
                if (userEmail.isMainEmail()) {
                    result = true;
                    break;
                }
            }

            if (!result) {
                Snackbar.make(activity.saveButton,
                        activity.getResources().getString(R.string.email_need_at_least_one_main_mail), Snackbar.LENGTH_LONG).show();
            }
        } else {
            result = false;
            Snackbar.make(activity.saveButton,
                    activity.getResources().getString(R.string.email_need_at_least_one), Snackbar.LENGTH_LONG).show();
        }

        if (result) {
            // The result flag is reused, and from here true means the main email changed.
            result = false;
            activity = this.activity;

            // A main email that is neither the current one nor confirmed means the main email changed
            if (activity.mainEmail != null) {
                for (UserEmailJson userEmail : activity.emailAdapter.emails) {
                    if (userEmail.isMainEmail()) {
                        if (!activity.mainEmail.toLowerCase().equals(userEmail.getEmail().toLowerCase()) && !userEmail.isConfirmed()) {
                            result = true;
                            break;
                        } else {
                            continue;
                        }
                    }
                }
            }

            // When mainEmail is null the check above is skipped, and saving happens right away.
            if (result) {
                String newMainMail = activity.getResources().getString(R.string.warning_edit_title);
                String bodyNewMainMail = activity.getResources().getString(R.string.changed_main_mail);

                // The dialog is posted, so saving waits until the user taps OK.
                activity.runOnUiThread(new MainEmailChangedDialogRunnable(activity, newMainMail, bodyNewMainMail));
            } else {
                EditProfileActivity.saveEmails(activity);
            }
        }
    }
}
