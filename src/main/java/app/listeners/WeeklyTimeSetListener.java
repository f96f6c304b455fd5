/*
 * Stores a time picked for the weekly invite as the end time of the currently selected weekday
 * row, then redraws only that row of the adapter.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.access.adapter.WeeklyDatesAdapter;
import app.core.CommonUtils;
import br.com.taldator.braletia.accessManagement.boundary.WeeklyInviteDateActivity;

import java.util.Calendar;
import java.util.Date;

public final class WeeklyTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	public final WeeklyInviteDateActivity activity;

	public WeeklyTimeSetListener(WeeklyInviteDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeSet(TimePicker timePicker, int i, int i2) {
		Calendar instance = Calendar.getInstance();
		instance.setTime(new Date(CommonUtils.todayStartMillis()));
		instance.set(Calendar.HOUR, i);
		instance.set(Calendar.MINUTE, i2);
		WeeklyInviteDateActivity activity2 = this.activity;
		WeeklyDatesAdapter weeklyDatesAdapter = activity2.adapter;
		int i3 = activity2.selectedIndex;
		// Milliseconds since midnight from the picker's hour and minute: 9:15 gives 15*60000 +
		// 9*3600000 = 33300000.
		Long endTime = Long.valueOf((long) (i2 * 60 * 1000) + ((long) (i * 60 * 60 * 1000)));
		// selectedIndex must point inside weekDays, or get throws.
		weeklyDatesAdapter.weekDays.get(i3).setEndTime(endTime);
		// Notifying a range of one item rebinds just the edited row instead of the whole list.
		weeklyDatesAdapter.notifyItemRangeChanged(i3, 1);
	}
}
