/*
 * Applies the whole-day switch to the weekly invite. The adapter's readOnly flag follows the
 * switch, every weekday entry gets the same wholeDay value, and the adapter is refreshed.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.access.adapter.WeeklyDatesAdapter;
import br.com.taldator.braletia.accessManagement.boundary.WeeklyInviteDateActivity;
import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;

import java.util.ArrayList;
import java.util.Iterator;

public final class WholeDayCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final WeeklyInviteDateActivity activity;

	public WholeDayCheckListener(WeeklyInviteDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		WeeklyDatesAdapter weeklyDatesAdapter = this.activity.adapter;
		weeklyDatesAdapter.readOnly = z;
		ArrayList<WeeDayInfoJson> arrayList = weeklyDatesAdapter.weekDays;
		// A null or empty list skips the loop, but refresh still runs so the new readOnly value
		// takes effect.
		if (arrayList != null && arrayList.size() > 0) {
			Iterator<WeeDayInfoJson> it = weeklyDatesAdapter.weekDays.iterator();
			while (it.hasNext()) {
				it.next().setWholeDay(z);
			}
		}
		weeklyDatesAdapter.refresh();
	}
}
