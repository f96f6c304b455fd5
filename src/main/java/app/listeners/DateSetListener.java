package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import br.com.taldator.braletia.accessManagement.boundary.EditInviteDefineDateTimeOneDayActivity;

import java.util.Locale;

/**
 * Writes the picked date as dd/MM/yyyy. `mode` says what `target` is: 0 the long-date invite date
 * field, 1 the passcode date field (both an EditText), 2 the one-day edit screen, whose date field
 * gets the text.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Object target;
    public final int mode;

    public DateSetListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    /**
     * DatePicker months are zero-based, hence month + 1: day 7, month 0 gives "07/01/" plus the year.
     */
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        String date = (String.format(Locale.getDefault(), "%02d", day) + '/' +
                String.format(Locale.getDefault(), "%02d", month + 1) + '/' +
                year);
        switch (mode) {
            case 2:
                ((EditInviteDefineDateTimeOneDayActivity) target).dateField.setText(date);
                return;
            default:
                ((EditText) target).setText(date);
                return;
        }
    }
}
