package app.listeners;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * Writes the picked time as HH:mm into the field. Mode 0 serves the long-date invite day times,
 * mode 1 the one-day edit times; both write the same text.
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final EditText view;
    public final int mode;

    public TimeSetListener(EditText view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        // 9:05 gives "09:05".
        this.view.setText(String.format(Locale.getDefault(), "%02d", hourOfDay) + ':' +
                String.format(Locale.getDefault(), "%02d", minute));
    }
}
