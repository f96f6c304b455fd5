/*
 * Save handler for the extended period screen. It validates the activity's extendedDate through a
 * chain of checks and shows one Snackbar for the first rule that fails. On success it copies the
 * whole-day checkbox into the date, returns the date to the caller under
 * EXTENDED_PERIOD_INVITE_DATE with RESULT_OK, and finishes the activity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.core.CommonUtils;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.ExtendedPeriodActivity;

import com.google.android.material.snackbar.Snackbar;

/**
 * Listener retorna os dados montados pelo usuário
 */
public final class ExtendedPeriodSaveClickListener implements View.OnClickListener {
    public final ExtendedPeriodActivity activity;

    public ExtendedPeriodSaveClickListener(final ExtendedPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isValid = true;
        Snackbar warning = null;
        // Start of today in milliseconds, the cutoff for the past-date rule below.
        long todayMillis = CommonUtils.todayStartMillis();
        if (activity.extendedDate == null) {
            warning = Snackbar.make(activity.saveButton, activity.getResources().getString(R.string.complete_fields), Snackbar.LENGTH_SHORT);
            isValid = false;

        } else if (activity.extendedDate.getStartDatetime() <= 0) {
            // A start datetime of zero or less counts as not chosen yet; the end datetime gets the
            // same test next.
            warning = Snackbar.make(activity.saveButton, activity.getResources().getString(R.string.complete_init_date_field), Snackbar.LENGTH_SHORT);
            isValid = false;

        } else if (activity.extendedDate.getEndDatetime() <= 0) {
            warning = Snackbar.make(activity.saveButton, activity.getResources().getString(R.string.complete_end_date_field), Snackbar.LENGTH_SHORT);
            isValid = false;

        } else if (activity.extendedDate.getEndDatetime() < activity.extendedDate.getStartDatetime()) {
            // Only a strictly earlier end fails, so equal start and end pass.
            warning = Snackbar.make(activity.saveButton, activity.getResources().getString(R.string.end_date_before_init_date_field), Snackbar.LENGTH_SHORT);
            isValid = false;
        } else if (activity.extendedDate.getEndDatetime() >= todayMillis && activity.extendedDate.getStartDatetime() >= todayMillis) {
            // Even with valid timestamps, the save is refused if either date label's text equals
            // its default label resource.
            if (activity.endDateText.getText().equals(activity.getResources().getString(R.string.end_date)) ||
                    activity.initDateText.getText().equals(activity.getResources().getString(R.string.init_date))) {
                warning = Snackbar.make(activity.saveButton, activity.getResources().getString(R.string.complete_dates), Snackbar.LENGTH_SHORT);
                isValid = false;
            }
        } else {
            warning = Snackbar.make(activity.saveButton, activity.getResources().getString(R.string.past_date_field), Snackbar.LENGTH_SHORT);
            isValid = false;
        }

        if (warning != null) {
            warning.show();
        }
        if (isValid) {
            // Whole-day mode is read from the checkbox at save time and overwrites whatever
            // extendedDate held.
            activity.extendedDate.setWholeDay(activity.wholeDayCheck.isChecked());
            final Intent intent = new Intent();
            intent.putExtra("EXTENDED_PERIOD_INVITE_DATE", activity.extendedDate);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
