/*
 * Writes the time picked in a dialog as the one-day invite's end time and refreshes its label. If
 * the activity has no oneDay yet, one is created with default start and end times.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import br.com.taldator.braletia.accessManagement.boundary.OneDayInviteDatectivity;
import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;

public final class OneDayTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	public final OneDayInviteDatectivity activity;

	public OneDayTimeSetListener(OneDayInviteDatectivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeSet(TimePicker timePicker, int i, int i2) {
		OneDayInviteDatectivity activity2 = this.activity;
		if (activity2.oneDay == null) {
			activity2.oneDay = new OneDayJson();
			activity2.oneDay.setStartTime(28800000L);
			activity2.oneDay.setEndTime(64800000L);
		}
		// Milliseconds since midnight: 14:30 gives 30*60000 + 14*3600000 = 52200000. The largest
		// value, 23:59, still fits in an int before widening.
		activity2.oneDay.setEndTime(Long.valueOf((long) (i2 * 60 * 1000) + ((long) (i * 60 * 60 * 1000))));
		activity2.updateEndTimeLabel();
	}
}
