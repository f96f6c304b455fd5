/*
 * Writes the date chosen in a date picker into the step-3 activity's date field, as a two-digit
 * day, a two-digit month and the year, separated by slashes.
 */
package app.reservation.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep3Activity;

import java.util.Locale;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final CreateReservationStep3Activity activity;

    public DatePickerListener(final CreateReservationStep3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(final DatePicker view, final int year, final int month, final int dayOfMonth) {
        // DatePicker months are zero-based, hence the +1; day 5 with month index 0 gives "05/01/"
        // followed by the year.
        final String dateStr = String.format(Locale.getDefault(), "%02d", dayOfMonth) + "/" + String.format(Locale.getDefault(), "%02d", (month + 1)) + "/" + year;
        this.activity.dateField.setText(dateStr);
    }
}
