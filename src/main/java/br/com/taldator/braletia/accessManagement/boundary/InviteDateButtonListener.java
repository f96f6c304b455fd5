/*
 * Handles a tap on the invite date control. If a place is selected in the spinner of the
 * CreateInviteActivity it holds, it opens SelectInviteDateActivity and waits for a result. The
 * intent carries the place's two date-permission flags and the activity's current invite date for
 * its dateType. With no place selected it shows a short snackbar and starts nothing.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.PlaceAreaGroupSpinnerItem;

import com.google.android.material.snackbar.Snackbar;

/**
 * Holds no state of its own; every decision is read from public fields of the activity at click
 * time.
 */
public final class InviteDateButtonListener implements View.OnClickListener {

    public final CreateInviteActivity activity;

    public InviteDateButtonListener(CreateInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Spinner position 0 counts as "no place chosen". Any other position is taken to be a
        // place.
        boolean selectedPlace = activity.placeSpinner.getSelectedItemPosition() != 0;
        if (selectedPlace) {
            int  selectedIdentification = activity.identificationSpinner.getSelectedItemPosition();
            Intent selectInviteDateActivity = new Intent(activity, SelectInviteDateActivity.class);
            // Both flags come from the selected item, which must be a PlaceAreaGroupSpinnerItem;
            // any other item type makes this cast throw ClassCastException.
            boolean allowJustOneDay = ((PlaceAreaGroupSpinnerItem) (activity.placeSpinner.getSelectedItem())).isHasInviteControl();
            boolean allowAllTypesOfDate = ((PlaceAreaGroupSpinnerItem) (activity.placeSpinner.getSelectedItem())).isCanInviteAnyDate();
            int selectInviteDateCode = SelectInviteDateActivity.defaultCode;
            // Intent extras are looked up by string key, so the receiving screen has to read these
            // exact names.
            selectInviteDateActivity.putExtra("PLACE_ALLOWS_JUST_ONE_DAY_INVITE", allowJustOneDay);
            selectInviteDateActivity.putExtra("PLACE_ALLOWS_ALL_TYPES_OF_DATES", allowAllTypesOfDate);
            // Only one date extra is attached: the one matching the activity's current dateType. A
            // type with no case here adds no date extra. Java throws NullPointerException when
            // switching on a null enum.
            switch (activity.dateType) {
                case ONE_DAY: {
                    int oneDayCode = OneDayInviteDatectivity.defaultValue;
                    selectInviteDateActivity.putExtra("ONE_DAY_INVITE_DATE", activity.oneDayInvite);
                    break;
                }
                case EXTENDED_PERIOD: {
                    int extendedPeriodCode = ExtendedPeriodActivity.DEFAULT_VALUE;
                    selectInviteDateActivity.putExtra("EXTENDED_PERIOD_INVITE_DATE", activity.extendedPeriodInvite);
                    break;
                }
                case MONTHLY: {
                    int monthlyPeriodCode = MonthlyInviteDateActivity.defaultValue;
                    selectInviteDateActivity.putExtra("MONTHLY_INVITE_DATE", activity.monthlyInvite);
                    break;
                }
                case WEEKLY: {
                    int weeklyPeriodCode = WeeklyInviteDateActivity.TAB_ID;
                    selectInviteDateActivity.putExtra("WEEKLY_INVITE_DATE", activity.weeklyInvite);
                    break;
                }
            }
            // The result returns to CreateInviteActivity under its REQUEST_ID.
            activity.startActivityForResult(selectInviteDateActivity, CreateInviteActivity.REQUEST_ID);
        } else {
            // The snackbar is anchored to the activity's invite layout.
            Snackbar snackMessage = Snackbar.make(
                    activity.inviteLayout, activity.getResources().getString(R.string.invite_has_to_select_place_to_select_date), Snackbar.LENGTH_SHORT);
            snackMessage.show();
        }
    }
}
