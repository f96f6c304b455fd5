/*
 * Calendar selection handler for the monthly invite screen. It keeps the adapter's day list in
 * step with the picked dates and refreshes the list view after every change.
 */
package app.listeners;

public final class MonthlyInviteDateListener implements com.prolificinteractive.materialcalendarview.OnDateSelectedListener {
    public final br.com.taldator.braletia.accessManagement.boundary.MonthlyInviteDateActivity activity;

    public MonthlyInviteDateListener(br.com.taldator.braletia.accessManagement.boundary.MonthlyInviteDateActivity activity) {
        this.activity = activity;
    }

    /**
     * A picked day is added to the invite's days: as its day of month, or as its weekday and its
     * occurrence in the month (0 = Sunday; the 15th is occurrence 3), following the screen's
     * repeat mode, with the screen's whole-day choice. A day picked again is removed.
     */
    @Override
    public void onDateSelected(com.prolificinteractive.materialcalendarview.MaterialCalendarView widget,
                               com.prolificinteractive.materialcalendarview.CalendarDay date, boolean selected) {
        app.access.adapter.SelectedDateAdapter adapter = this.activity.adapter;
        // The list is created on first use, so the first pick works even when the adapter started
        // without one.
        if (adapter.days == null) {
            adapter.days = new java.util.ArrayList<>();
        }
        java.util.Date day = date.getDate();
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(day);
        if (selected) {
            br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson info = new br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson();
            if (this.activity.isSameMonthDay) {
                info.setDayOfMonth(calendar.get(java.util.Calendar.DAY_OF_MONTH));
            } else {
                // Calendar's DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the minus
                // 1. DAY_OF_WEEK_IN_MONTH is (day - 1) / 7 + 1, so the 1st to the 7th give 1 and
                // the 8th to the 14th give 2.
                info.setWeekday(calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1);
                info.setWhichWeekday(calendar.get(java.util.Calendar.DAY_OF_WEEK_IN_MONTH));
            }
            info.setWholeDay(this.activity.wholeDayCheck.isChecked());
            // The raw date is kept on each entry because removal matches on it, not on the
            // day-of-month or weekday fields.
            info.setDate(day);
            this.activity.updateDateLabel(this.activity.isSameMonthDay, info, day);
            adapter.days.add(info);
        } else {
            java.util.Iterator<br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson> iterator = adapter.days.iterator();
            while (iterator.hasNext()) {
                java.util.Date stored = iterator.next().getDate();
                // Entries without a date are never removed. Every entry whose date falls on the
                // deselected day is removed, compared at day level through CalendarDay.
                if (stored != null && com.prolificinteractive.materialcalendarview.CalendarDay.from(stored).equals(date)) {
                    iterator.remove();
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The dates list is hidden as soon as no day remains.
        this.activity.datesList.setVisibility(adapter.days.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
