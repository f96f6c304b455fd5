/*
 * Opens the activity's date picker preset to the one-day invite's stored date, or to today when
 * none is set. A date counts as set only when oneDay exists and its millisecond value is above
 * zero; the picker receives the calendar's year, zero-based month and day of month.
 */
package app.listeners;

import android.view.View;

import app.core.CommonUtils;
import br.com.taldator.braletia.accessManagement.boundary.OneDayInviteDatectivity;

import java.util.Calendar;
import java.util.Date;

public final class OneDayDateClickListener implements View.OnClickListener {

    public final OneDayInviteDatectivity activity;

    public OneDayDateClickListener(OneDayInviteDatectivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OneDayInviteDatectivity activity = this.activity;
        if (activity.oneDay != null && activity.oneDay.getDate() > 0L) {

            Calendar calendar = CommonUtils.calendarFromMillis(activity.oneDay.getDate());

            activity.datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            Calendar calendar = CommonUtils.calendarFromMillis(new Date().getTime());
            activity.datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        activity.datePicker.show();
    }
}
