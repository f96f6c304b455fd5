/*
 * Forwards the edit-profile screen's back-button click to the activity's onBackPressed, so it
 * behaves like the system back key.
 */
package app.profile.ui;

import android.view.View;

import br.com.taldator.braletia.userManagement.boundary.EditProfileActivity;

public final class EditProfileBackClickListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    public EditProfileBackClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
