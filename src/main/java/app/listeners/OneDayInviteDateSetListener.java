/*
 * Records the date picked for a one-day invite and shows it formatted for the current locale. On
 * first use it creates the invite with a default time window.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.core.CommonUtils;
import br.com.taldator.braletia.accessManagement.boundary.OneDayInviteDatectivity;
import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;

import java.util.Calendar;
import java.util.Date;

public final class OneDayInviteDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final OneDayInviteDatectivity activity;

    public OneDayInviteDateSetListener(OneDayInviteDatectivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        if (this.activity.oneDay == null) {
            // Default window: 08:00 to 18:00.
            this.activity.oneDay = new OneDayJson();
            this.activity.oneDay.setStartTime(28800000L);
            this.activity.oneDay.setEndTime(64800000L);
        }

        // Only year, month and day are set, so the hour, minute and second of the current moment
        // stay in the stored value. The month is zero-based as the picker delivers it, so March
        // arrives as 2.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        OneDayJson oneDay = this.activity.oneDay;
        oneDay.setDate(calendar.getTime().getTime());
        // The label is built from the stored milliseconds, so it shows exactly the value that was
        // saved.
        Date date = new Date(this.activity.oneDay.getDate());
        this.activity.dateView.setText(CommonUtils.formatDate(date, this.activity.getResources().getConfiguration().locale));
    }
}
