/*
 * Stores the time chosen in the one-day start picker on the activity's OneDayJson as milliseconds
 * after midnight, then refreshes the start label.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import br.com.taldator.braletia.accessManagement.boundary.OneDayInviteDatectivity;
import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;

public final class OneDayStartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    private final OneDayInviteDatectivity activity;

    public OneDayStartTimeSetListener(OneDayInviteDatectivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // With no schedule yet, one is created with 08:00 to 18:00 defaults so the end time has a
        // value. The start default is overwritten right below.
        if (this.activity.oneDay == null) {
            this.activity.oneDay = new OneDayJson();
            this.activity.oneDay.setStartTime(8 * 60 * 60 * 1000L);
            this.activity.oneDay.setEndTime(18 * 60 * 60 * 1000L);
        }

        // For example, 9:30 gives 9*3600000 + 30*60000 = 34200000 ms; the L suffix makes each
        // product a long.
        this.activity.oneDay.setStartTime(hourOfDay * 60 * 60 * 1000L + minute * 60 * 1000L);
        this.activity.updateStartTimeLabel();
    }
}
