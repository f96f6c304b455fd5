/*
 * Whole-day switch handler for the monthly invite screen. It makes the day list read-only while
 * the box is checked, copies the new state onto every chosen day and refreshes the list.
 */
package app.listeners;

public final class WholeDayCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final br.com.taldator.braletia.accessManagement.boundary.MonthlyInviteDateActivity activity;

    public WholeDayCheckedListener(br.com.taldator.braletia.accessManagement.boundary.MonthlyInviteDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        app.access.adapter.SelectedDateAdapter selectedDateAdapter = this.activity.adapter;
        selectedDateAdapter.readOnly = isChecked;
        // A null or empty list skips the loop; days picked later take the check box state when
        // they are added.
        if (selectedDateAdapter.days != null && selectedDateAdapter.days.size() > 0) {
            for (br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson day : selectedDateAdapter.days) {
                day.setWholeDay(isChecked);
            }
        }
        selectedDateAdapter.refresh();
    }
}
