/*
 * Click handler on the create-invite long-date screen that hands one of four end-time inputs to
 * the activity's pickTime, which opens the time picker for that input.
 */
package app.listeners;

import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.CreateInviteDefineDateTimeLongDateActivity;

/**
 * Opens the time picker for an end-time input. Index 0 opens Thursday, 1 Saturday, 2 Sunday, and
 * any other index Tuesday.
 */
public final class LongDateEndTimeClickListener implements View.OnClickListener {
    /**
     * Set at construction and never changed, so each end-time input gets its own listener; values
     * outside 0 to 2 all reach Tuesday.
     */
    public final int index;
    public final CreateInviteDefineDateTimeLongDateActivity activity;

    public LongDateEndTimeClickListener(CreateInviteDefineDateTimeLongDateActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                activity.pickTime(activity.thursdayEndInput);
                break;
            case 1:
                activity.pickTime(activity.saturdayEndInput);
                break;
            case 2:
                activity.pickTime(activity.sundayEndInput);
                break;
            default:
                activity.pickTime(activity.tuesdayEndInput);
                break;
        }
    }
}
