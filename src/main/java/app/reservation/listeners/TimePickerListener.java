/*
 * Writes a picked time into the given text field as zero-padded hours and minutes, so hour 9 with
 * minute 5 gives 09:05.
 */
package app.reservation.listeners;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final EditText timeField;

    public TimePickerListener(final EditText editText) {
        this.timeField = editText;
    }

    @Override
    public final void onTimeSet(final TimePicker view, final int hour, final int minute) {
        String hourStr;
        // Values under 10 get a leading zero; the hour is the 0–23 value the picker passes.
        if (hour < 10) {
            hourStr = "0" + hour;
        } else {
            hourStr = String.valueOf(hour);
        }
        String minuteStr;
        if (minute < 10) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = String.valueOf(minute);
        }
        final String timeStr = hourStr + ":" + minuteStr;
        this.timeField.setText(timeStr);
    }
}
