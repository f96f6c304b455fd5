/*
 * Click handler that opens the end-date picker, preset to the day of the extended period's stored
 * end time.
 */
package app.listeners;

public final class EndDatePickerClickListener implements android.view.View.OnClickListener {
    public final br.com.taldator.braletia.accessManagement.boundary.ExtendedPeriodActivity activity;

    public EndDatePickerClickListener(br.com.taldator.braletia.accessManagement.boundary.ExtendedPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        br.com.taldator.braletia.accessManagement.boundary.ExtendedPeriodActivity activity = this.activity;
        // The stored end time in milliseconds becomes a calendar; only its year, month and day
        // reach the picker, and the month is Calendar's zero-based value.
        java.util.Calendar calendar = app.core.CommonUtils.calendarFromMillis(activity.extendedDate.getEndDatetime());
        activity.endDateDialog.updateDate(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH), calendar.get(java.util.Calendar.DAY_OF_MONTH));
        activity.endDateDialog.show();
    }
}
