/*
 * Reacts to the entire-day switch on the one-day invite screen. Checking it replaces both time
 * labels with the entire-day text. Unchecking redraws the labels from the activity's shared oneDay
 * times, first filling in default start and end values where they are missing.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.core.CommonUtils;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.OneDayInviteDatectivity;
import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;

public final class EntireDayCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final OneDayInviteDatectivity activity;

	public EntireDayCheckListener(OneDayInviteDatectivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		OneDayInviteDatectivity activity2 = this.activity;
		if (z) {
			activity2.startTimeView.setText(activity2.getResources().getString(R.string.entire_day_label));
			activity2.endTimeView.setText(activity2.getResources().getString(R.string.entire_day_label));
			return;
		}
		// The switch may be unchecked before any time was chosen, so a fresh OneDayJson gets both
		// default times first.
		if (activity2.oneDay == null) {
			activity2.oneDay = new OneDayJson();
			activity2.oneDay.setStartTime(28800000L);
			activity2.oneDay.setEndTime(64800000L);
		}
		if (activity2.oneDay.getStartTime() != null) {
			CommonUtils.todayStartMillis();
			activity2.oneDay.getStartTime().longValue();
			activity2.updateStartTimeLabel();
		} else {
			// A start time left null gets the default before its label is redrawn.
			activity2.oneDay.setStartTime(28800000L);
			activity2.updateStartTimeLabel();
		}
		if (activity2.oneDay.getEndTime() != null) {
			activity2.updateEndTimeLabel();
			return;
		}
		// Likewise, a null end time is filled before its label is redrawn.
		activity2.oneDay.setEndTime(64800000L);
		activity2.updateEndTimeLabel();
	}
}
