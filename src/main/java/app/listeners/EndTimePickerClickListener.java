/*
 * Opens the end-time picker of the extended-period screen, set in advance to the stored end time
 * or to 18:00, but only while the whole-day option is unchecked.
 */
package app.listeners;

import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.ExtendedPeriodActivity;

import java.util.Calendar;

import app.core.CommonUtils;

public final class EndTimePickerClickListener implements View.OnClickListener {
    public final ExtendedPeriodActivity activity;

    public EndTimePickerClickListener(ExtendedPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // While whole day is checked, the click is ignored and no picker appears.
        if (!this.activity.wholeDayCheck.isChecked()) {
            // A stored end of 0 or less counts as unset and takes the 18:00 default.
            if (this.activity.extendedDate != null && this.activity.extendedDate.getEndDatetime() > 0L) {
                Calendar calendar = CommonUtils.calendarFromMillis(this.activity.extendedDate.getEndDatetime());
                // The picker opens at the saved end time.
                this.activity.endTimeDialog.updateTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            } else {
                // Defaults to 18:00 when no end time was set yet.
                this.activity.endTimeDialog.updateTime(18, 0);
            }

            this.activity.endTimeDialog.show();
        }
    }
}
