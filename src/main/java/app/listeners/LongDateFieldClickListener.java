/*
 * Click handler on the long-date invite edit screen that passes one of four start-time fields to
 * the activity's pickTime, so the picker opens for that field.
 */
package app.listeners;

import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.EditInviteDefineDateTimeLongDateActivity;

public final class LongDateFieldClickListener implements View.OnClickListener {

    /**
     * Fixed when built, one instance per field; giving two fields the same index wires both to the
     * same start time.
     */
    public final int index;

    public final EditInviteDefineDateTimeLongDateActivity activity;

    public LongDateFieldClickListener(EditInviteDefineDateTimeLongDateActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // index picks the start-time field to edit: 0 Thursday, 1 Saturday, 2 Sunday, any other
        // value Tuesday.
        switch (this.index) {
            case 0:
                this.activity.pickTime(this.activity.thursdayStart);
                break;
            case 1:
                this.activity.pickTime(this.activity.saturdayStart);
                break;
            case 2:
                this.activity.pickTime(this.activity.sundayStart);
                break;
            default:
                this.activity.pickTime(this.activity.tuesdayStart);
                break;
        }
    }
}
