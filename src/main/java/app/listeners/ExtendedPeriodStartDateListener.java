/*
 * Stores a picked start date in the activity's extended-period data and shows it formatted in the
 * activity's locale, keeping the time of day of any earlier start.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.core.CommonUtils;
import br.com.taldator.braletia.accessManagement.boundary.ExtendedPeriodActivity;
import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;

import java.util.Calendar;
import java.util.Date;

public final class ExtendedPeriodStartDateListener implements DatePickerDialog.OnDateSetListener {
    public final ExtendedPeriodActivity periodActivity;

    public ExtendedPeriodStartDateListener(ExtendedPeriodActivity activity) {
        periodActivity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The date object is created on first use, so the start and end listeners can run in
        // either order.
        if (this.periodActivity.extendedDate == null) {
            this.periodActivity.extendedDate = new ExtendedDateJson();
        }
        Calendar newCalendar = Calendar.getInstance();
        // set(year, month, day) leaves the time fields at the current moment; the month is
        // zero-based, as the picker delivers it.
        newCalendar.set(year, month, dayOfMonth);
        // A stored start of 0 or less counts as unset; then the time defaults to 08:00, so picking
        // 10 May gives 10 May 08:00, with seconds and milliseconds left from the current moment.
        if (this.periodActivity.extendedDate.getStartDatetime() > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(this.periodActivity.extendedDate.getStartDatetime());
            // The hour of day and minute are copied from the stored start.
            newCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
            newCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        } else {
            newCalendar.set(Calendar.HOUR_OF_DAY, 8);
            newCalendar.set(Calendar.MINUTE, 0);
        }
        this.periodActivity.extendedDate.setStartDatetime(newCalendar.getTimeInMillis());
        this.periodActivity.initDateText.setText(CommonUtils.formatDate(new Date(this.periodActivity.extendedDate.getStartDatetime()), this.periodActivity.getResources().getConfiguration().locale));
    }
}
