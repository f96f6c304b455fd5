/*
 * Opens the start-date dialog preset to the stored start date, or to today when none is stored.
 */
package app.listeners;

import android.view.View;

import app.core.CommonUtils;
import br.com.taldator.braletia.accessManagement.boundary.ExtendedPeriodActivity;

import java.util.Calendar;
import java.util.Date;

public final class StartDatePickerClickListener implements View.OnClickListener {
    public final ExtendedPeriodActivity periodActivity;

    public StartDatePickerClickListener(ExtendedPeriodActivity activity) {
        periodActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        Calendar c;
        // A missing date object or a start of 0 or less counts as unset.
        if (this.periodActivity.extendedDate == null || this.periodActivity.extendedDate.getStartDatetime() <= 0) {
            c = CommonUtils.calendarFromMillis(new Date().getTime());
            // Year, zero-based month and day of month, the order updateDate takes.
            this.periodActivity.initDateDialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        } else {
            c = CommonUtils.calendarFromMillis(this.periodActivity.extendedDate.getStartDatetime());
            this.periodActivity.initDateDialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
        // The dialog is updated on every click before it is shown, so it does not reopen on a date
        // left from an earlier pick.
        this.periodActivity.initDateDialog.show();
    }
}
