/*
 * Click handler that opens the start-time picker of the extended period screen, preset from the
 * stored start time, unless the whole-day box is checked.
 */
package app.listeners;

public final class StartTimeClickListener implements android.view.View.OnClickListener {
    public final br.com.taldator.braletia.accessManagement.boundary.ExtendedPeriodActivity activity;

    public StartTimeClickListener(br.com.taldator.braletia.accessManagement.boundary.ExtendedPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        br.com.taldator.braletia.accessManagement.boundary.ExtendedPeriodActivity activity = this.activity;
        if (!activity.wholeDayCheck.isChecked()) {
            br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson extendedDate = activity.extendedDate;
            // With no period yet, or a start time of zero or below, the picker is set to 08:00.
            // Otherwise it shows the stored start's hour, in 24-hour form, and its minute.
            if (extendedDate == null || extendedDate.getStartDatetime() <= 0) {
                activity.initTimeDialog.updateTime(8, 0);
            } else {
                java.util.Calendar calendar = app.core.CommonUtils.calendarFromMillis(activity.extendedDate.getStartDatetime());
                activity.initTimeDialog.updateTime(calendar.get(java.util.Calendar.HOUR_OF_DAY), calendar.get(java.util.Calendar.MINUTE));
            }
            activity.initTimeDialog.show();
        }
    }
}
