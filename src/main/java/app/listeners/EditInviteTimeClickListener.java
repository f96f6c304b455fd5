/*
 * Opens a time picker for one of the activity's end fields, chosen by the index given at
 * construction: 0 thursdayEnd, 1 saturdayEnd, 2 sundayEnd.
 */
package app.listeners;

import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.EditInviteDefineDateTimeLongDateActivity;

public final class EditInviteTimeClickListener implements View.OnClickListener {

    public final int index;

    public final EditInviteDefineDateTimeLongDateActivity activity;

    public EditInviteTimeClickListener(EditInviteDefineDateTimeLongDateActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.index) {
            case 0:
                this.activity.pickTime(this.activity.thursdayEnd);
                break;
            case 1:
                this.activity.pickTime(this.activity.saturdayEnd);
                break;
            case 2:
                this.activity.pickTime(this.activity.sundayEnd);
                break;
            // Any other index, including negative ones, falls back to tuesdayEnd.
            default:
                this.activity.pickTime(this.activity.tuesdayEnd);
                break;
        }
    }
}
