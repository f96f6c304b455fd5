/*
 * Opens the older edit-profile screen's photo picker dialog on click. The dialog is an inner class
 * of the activity, so it is built through the activity instance.
 */
package app.profile.ui;

import android.view.View;

import br.com.taldator.braletia.userManagement.boundary.EditProfileActivityOld;

public final class EditProfileOldDialogListener implements View.OnClickListener {

    public final EditProfileActivityOld activity;

    public EditProfileOldDialogListener(EditProfileActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EditProfileActivityOld activity = this.activity;
        activity.new PhotoPickerDialog(activity).show();
    }
}
