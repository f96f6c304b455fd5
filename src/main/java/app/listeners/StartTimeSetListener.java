/*
 * Time-picker callback that combines the chosen time with the start date of the extended period.
 * It stores the result in milliseconds on the period and shows it, formatted, on the start-time
 * button.
 */
package app.listeners;

import br.com.taldator.braletia.R;

public final class StartTimeSetListener implements android.app.TimePickerDialog.OnTimeSetListener {
    public final br.com.taldator.braletia.accessManagement.boundary.ExtendedPeriodActivity activity;

    public StartTimeSetListener(br.com.taldator.braletia.accessManagement.boundary.ExtendedPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(android.widget.TimePicker view, int hourOfDay, int minute) {
        br.com.taldator.braletia.accessManagement.boundary.ExtendedPeriodActivity activity = this.activity;
        // The period is created on first use, so a time can be set before any date is chosen.
        if (activity.extendedDate == null) {
            activity.extendedDate = new br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson();
        }
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // If the start-date label still shows its placeholder text, no date has been chosen and
        // the start of today is used. Otherwise the start of the stored start day is used, which
        // drops its old time.
        if (!activity.initDateText.getText().equals(activity.getResources().getString(R.string.init_date))) {
            calendar.setTime(app.core.CommonUtils.startOfDay(activity.extendedDate.getStartDatetime()));
        } else {
            calendar.setTime(new java.util.Date(app.core.CommonUtils.todayStartMillis()));
        }
        calendar.set(java.util.Calendar.HOUR, hourOfDay);
        calendar.set(java.util.Calendar.MINUTE, minute);
        activity.extendedDate.setStartDatetime(calendar.getTimeInMillis());
        // The formatted text follows the locale of the current configuration.
        activity.initTimeButton.setText(app.core.CommonUtils.formatDateTime(calendar.getTime(), activity.getResources().getConfiguration().locale));
    }
}
