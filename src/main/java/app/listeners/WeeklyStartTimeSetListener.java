/*
 * Writes the chosen start time, as milliseconds after midnight, onto the weekday entry at the
 * activity's selected index, then redraws only that row of the adapter.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.core.CommonUtils;
import app.access.adapter.WeeklyDatesAdapter;

import br.com.taldator.braletia.accessManagement.boundary.WeeklyInviteDateActivity;

import java.util.Calendar;
import java.util.Date;

public final class WeeklyStartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    private final WeeklyInviteDateActivity activity;

    public WeeklyStartTimeSetListener(WeeklyInviteDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(CommonUtils.todayStartMillis()));
        cal.set(Calendar.HOUR, hourOfDay);
        cal.set(Calendar.MINUTE, minute);

        WeeklyDatesAdapter adapter = this.activity.adapter;
        // selectedIndex must be a valid position in the adapter's weekDays list, or get throws.
        int currentPosition = this.activity.selectedIndex;

        // For example, 7:15 gives 7*3600000 + 15*60000 = 26100000 ms, and this value is what gets
        // stored.
        long startTime =  hourOfDay * 60 * 60 * 1000L + minute * 60 * 1000L;
        adapter.weekDays.get(currentPosition).setStartTime(startTime);
        // A range of one item starting at currentPosition redraws only the edited row.
        adapter.notifyItemRangeChanged(currentPosition, 1);
    }
}
