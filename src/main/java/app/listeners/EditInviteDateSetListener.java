/*
 * Writes a date chosen in a DatePickerDialog into an EditText as dd/MM/yyyy.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Locale;

public final class EditInviteDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final EditText dateField;

    public EditInviteDateSetListener(EditText dateField) {
        this.dateField = dateField;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months start at zero, so 1 is added; for example day 5 of month 0 becomes
        // 05/01 followed by the year.
        String date = (String.format(Locale.getDefault(), "%02d", day) + '/' +
                String.format(Locale.getDefault(), "%02d", month + 1) + '/' +
                year);
        dateField.setText(date);
    }
}
