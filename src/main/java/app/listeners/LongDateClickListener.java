/*
 * Routes a click on one of the long-date edit screen's fields to that activity's date or time
 * picker, passing the field to fill; the activity's pickDate and pickTime open the dialogs, and
 * the index given at construction selects the field.
 */
package app.listeners;

import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.EditInviteDefineDateTimeLongDateActivity;

public final class LongDateClickListener implements View.OnClickListener {

    /**
     * Fixed for the listener's whole life, so each field needs its own instance.
     */
    public final int index;

    public final EditInviteDefineDateTimeLongDateActivity activity;

    public LongDateClickListener(EditInviteDefineDateTimeLongDateActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // index picks the field: 0 the start date, 2 the end date (date pickers); 1 Friday end,
        // 3 Monday end, any other value Wednesday end (time pickers).
        switch (this.index) {
            case 0:
                this.activity.pickDate(this.activity.startDateField);
                break;
            case 1:
                this.activity.pickTime(this.activity.fridayEnd);
                break;
            case 2:
                this.activity.pickDate(this.activity.endDateField);
                break;
            case 3:
                this.activity.pickTime(this.activity.mondayEnd);
                break;
            default:
                this.activity.pickTime(this.activity.wednesdayEnd);
                break;
        }
    }
}
