/*
 * Reacts to a group being picked in a spinner on the step-2 activity. It stores the chosen group
 * on the activity and fills three text views with the group's booking window and its minimum and
 * maximum reservation lengths, shown in the group's own time unit. Position 0 clears those views
 * and hides the working-hours view; any other position fills them and shows it. The groups list
 * must match the adapter's order, because the position indexes it directly.
 */
package app.reservation.listeners;

import android.view.View;
import android.widget.AdapterView;

import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep2Activity;
import br.com.taldator.braletia.reservationManagment.entity.GroupJson;

import java.util.List;

public final class GroupSelectionListener implements AdapterView.OnItemSelectedListener {
    public final CreateReservationStep2Activity activity;
    public final List<GroupJson> groups;

    public GroupSelectionListener(final CreateReservationStep2Activity activity, final List<GroupJson> groups) {
        this.activity = activity;
        this.groups = groups;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // This runs before the position check, so position 0 also stores its entry as the
        // activity's group.
        this.activity.group = this.groups.get(position);
        Integer min = 0;
        Integer max = 0;
        String unit = "";
        if (position == 0) {
            this.activity.maxRangeView.setText("");
            this.activity.minReservationView.setText("");
            this.activity.maxReservationView.setText("");
            this.activity.workingHoursView.setVisibility(View.GONE);
        } else {
            // The ranges are divided down to the unit, by 60 for hour and by 1440 for day, using
            // integer division, so 1500 with day shows 1. A unit other than these three leaves
            // both at 0 with an empty label.
            if (this.activity.group.getTimeUnit().equals("minute")) {
                unit = "minuto(s)";
                min = this.activity.group.getMinReservationRange();
                max = this.activity.group.getMaxReservationRange();
            } else if (this.activity.group.getTimeUnit().equals("hour")) {
                unit = "hora(s)";
                min = this.activity.group.getMinReservationRange() / 60;
                max = this.activity.group.getMaxReservationRange() / 60;
            } else if (this.activity.group.getTimeUnit().equals("day")) {
                unit = "dia(s)";
                min = this.activity.group.getMinReservationRange() / 1440;
                max = this.activity.group.getMaxReservationRange() / 1440;
            }
            String dayStr = " dias";
            // Only a max range of exactly 1 gets the singular label.
            if (this.groups.get(position).getMaxRange() == 1) {
                dayStr = " dia";
            }
            this.activity.maxRangeView.setText("Antecedência para Criar Reservas: " + this.groups.get(position).getMaxRange() + dayStr);
            this.activity.minReservationView.setText("Duração Mínima das Reservas:  " + min.toString() + " " + unit);
            this.activity.maxReservationView.setText("Duração Máxima das Reservas: " + max.toString() + " " + unit);
            this.activity.workingHoursView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {}
}
