/*
 * Stores a picked end date in the activity's extended-period data and shows it formatted in the
 * activity's locale, keeping the time of day of any earlier end.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.core.CommonUtils;
import br.com.taldator.braletia.accessManagement.boundary.ExtendedPeriodActivity;
import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;

import java.util.Calendar;
import java.util.Date;

public final class ExtendedPeriodEndDateListener implements DatePickerDialog.OnDateSetListener {
    public final ExtendedPeriodActivity periodActivity;

    public ExtendedPeriodEndDateListener(ExtendedPeriodActivity activity) {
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
        // A stored end of 0 or less counts as unset; then the time defaults to 18:00, so picking
        // 10 May gives 10 May 18:00, with seconds and milliseconds left from the current moment.
        if (this.periodActivity.extendedDate.getEndDatetime() > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(this.periodActivity.extendedDate.getEndDatetime());
            // The hour of day and minute are copied from the stored end.
            newCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
            newCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        } else {
            newCalendar.set(Calendar.HOUR_OF_DAY, 18);
            newCalendar.set(Calendar.MINUTE, 0);
        }
        this.periodActivity.extendedDate.setEndDatetime(newCalendar.getTimeInMillis());
        this.periodActivity.endDateText.setText(CommonUtils.formatDate(new Date(this.periodActivity.extendedDate.getEndDatetime()), this.periodActivity.getResources().getConfiguration().locale));
    }
}
