/*
 * Stores the time chosen in the end-time picker as the extended period's end instant and shows it
 * on the end-time button. The day comes from the chosen end date, or from today before one is
 * chosen, and the picked hour and minute are then applied to that day.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.core.CommonUtils;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.ExtendedPeriodActivity;
import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;

import java.util.Calendar;
import java.util.Date;

public final class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final ExtendedPeriodActivity activity;

    public EndTimeSetListener(ExtendedPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker picker, int hour, int minute) {
        // Created here on first use, so a time can be picked before any date exists.
        if (this.activity.extendedDate == null) {
            this.activity.extendedDate = new ExtendedDateJson();
        }

        Calendar calendar = Calendar.getInstance();
        // Until an end date was picked, the label still shows the placeholder text.
        if (!this.activity.endDateText.getText().equals(this.activity.getResources().getString(R.string.end_date))) {
            calendar.setTime(CommonUtils.startOfDay(this.activity.extendedDate.getEndDatetime()));
        } else {
            calendar.setTime(new Date(CommonUtils.todayStartMillis()));
        }

        calendar.set(Calendar.HOUR, hour);
        calendar.set(Calendar.MINUTE, minute);
        ExtendedDateJson extendedDate = this.activity.extendedDate;
        // The end is kept as epoch milliseconds, the same value the end-time picker click reads
        // back to set the picker's starting time.
        extendedDate.setEndDatetime(calendar.getTimeInMillis());
        // The text is formatted with the locale of the current resource configuration.
        this.activity.endTimeButton.setText(CommonUtils.formatDateTime(calendar.getTime(), this.activity.getResources().getConfiguration().locale));
    }
}
