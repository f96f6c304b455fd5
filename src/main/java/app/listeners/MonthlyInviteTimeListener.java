/*
 * Stores a picked time as the end time of the day item at the activity's pendingCount position and
 * redraws only that item.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.access.adapter.SelectedDateAdapter;
import app.core.CommonUtils;
import br.com.taldator.braletia.accessManagement.boundary.MonthlyInviteDateActivity;

import java.util.Calendar;
import java.util.Date;

public final class MonthlyInviteTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final MonthlyInviteDateActivity inviteDateActivity;

    public MonthlyInviteTimeListener(MonthlyInviteDateActivity activity) {
        inviteDateActivity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar newCalendar = Calendar.getInstance();
        newCalendar.setTime(new Date(CommonUtils.todayStartMillis()));
        newCalendar.set(Calendar.HOUR, hourOfDay);
        newCalendar.set(Calendar.MINUTE, minute);
        SelectedDateAdapter selectedDateAdapter = inviteDateActivity.adapter;
        int adapterPosition = inviteDateActivity.pendingCount;
        // The end time is milliseconds since midnight: 18:30 gives 18 × 3,600,000 + 30 × 60,000 =
        // 66,600,000. Even 23:59 fits in int before widening.
        Long endTime = Long.valueOf((((long) (((hourOfDay * 60) * 60) * 1000)) + ((long) ((minute * 60) * 1000))));
        // pendingCount must be a valid index into the adapter's days, or get throws.
        selectedDateAdapter.days.get(adapterPosition).setEndTime(endTime);
        selectedDateAdapter.notifyItemRangeChanged(adapterPosition, 1);
    }
}
