/*
 * Validates the address typed on the edit-profile screen and, when it passes, appends it to the
 * activity's email adapter list as a new entry. A blank field, a malformed address, or an address
 * already in the list each show a short snackbar anchored on the save button and leave the list
 * untouched. The checks run in that order, so only the first failure is reported.
 */
package app.profile.ui;

import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.EditProfileActivity;
import br.com.taldator.braletia.userManagement.entity.UserEmailJson;

import app.core.CommonUtils;
import adapter.EmailListModel;

import com.google.android.material.snackbar.Snackbar;

public final class AddEmailClickListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    public AddEmailClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean result = true;
        String email;

        EditProfileActivity activity = this.activity;
        activity = this.activity;
        email = activity.emailEditText.getText().toString();
        // Blank is tested before format so an empty field gets its own message rather than the
        // invalid-email one.
        if (CommonUtils.isBlank(email)) {
            Snackbar.make(activity.saveButton,
                    activity.getResources().getString(R.string.invite_error_email_empty), Snackbar.LENGTH_SHORT).show();
            result = false;
        } else {
            if (CommonUtils.isValidEmail(email)) {
                result = true;
                for (UserEmailJson mail : activity.emailAdapter.emails) {
                    if (email.toLowerCase().equals(mail.getEmail().toLowerCase())) {
                        Snackbar.make(activity.saveButton,
                                activity.getResources().getString(R.string.email_already_in_list), Snackbar.LENGTH_SHORT).show();
                        result = false;
                        break;
                    }
                }
            } else {
                Snackbar.make(activity.saveButton,
                        activity.getResources().getString(R.string.invite_error_email), Snackbar.LENGTH_SHORT).show();
                result = false;
            }
        }
        if (result) {
            activity = this.activity;
            // New entries start as neither main nor confirmed; SaveProfileClickListener refuses to
            // save until some entry in the list is marked main.
            UserEmailJson userEmailJson = new UserEmailJson();
            email = activity.emailEditText.getText().toString();
            userEmailJson.setEmail(email);
            userEmailJson.setMainEmail(false);
            userEmailJson.setConfirmed(false);

            EmailListModel adapter = activity.emailAdapter;
            adapter.emails.add(userEmailJson);
            adapter.notifyChanged();

            // The field is cleared only on success, so a rejected address stays in place for the
            // user to correct.
            activity.emailEditText.setText("");
        }
    }
}
