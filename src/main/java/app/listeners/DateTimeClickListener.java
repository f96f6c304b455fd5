/*
 * One click listener class serves several date and time fields of the invite activity. The index
 * fixed at construction picks which picker opens and which input it fills.
 */
package app.listeners;

import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.CreateInviteDefineDateTimeLongDateActivity;

public final class DateTimeClickListener implements View.OnClickListener {
	public final int index;
	public final CreateInviteDefineDateTimeLongDateActivity activity;

	public DateTimeClickListener(CreateInviteDefineDateTimeLongDateActivity activity, int i) {
		this.index = i;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int i = this.index;
		CreateInviteDefineDateTimeLongDateActivity activity = this.activity;
		// Indices 0 and 2 open the date picker, and 1 and 3 open the time picker. Any other index,
		// such as 4, falls to the default time field.
		switch (i) {
			case 0:
				activity.pickDate(activity.startDateInput);
				return;
			case 1:
				activity.pickTime(activity.fridayEndInput);
				return;
			case 2:
				activity.pickDate(activity.endDateInput);
				return;
			case 3:
				activity.pickTime(activity.mondayEndInput);
				return;
			default:
				activity.pickTime(activity.wednesdayEndInput);
				return;
		}
	}
}
