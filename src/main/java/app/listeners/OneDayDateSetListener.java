/*
 * Puts a date chosen in a DatePickerDialog into the activity's dateInput as dd/MM/yyyy.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import br.com.taldator.braletia.accessManagement.boundary.CreateInviteDefineDateTimeOneDayActivity;

import java.util.Locale;

public final class OneDayDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final CreateInviteDefineDateTimeOneDayActivity activity;

    public OneDayDateSetListener(CreateInviteDefineDateTimeOneDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month starts at zero, so it is incremented; for example day 7 of month
        // index 10 gives 07/11 followed by the year. Digits follow the default locale.
        String date = (String.format(Locale.getDefault(), "%02d", day) +
                '/' +
                String.format(Locale.getDefault(), "%02d", month + 1) +
                '/' +
                year);
        this.activity.dateInput.setText(date);

    }
}
