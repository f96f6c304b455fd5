/*
 * Submits the final reservation from the step-5 activity. On click it shows a blocking progress
 * dialog and builds a reservation body from the activity's chosen start time, end time and vehicle
 * plate. It then sends that body with get39 for the chosen place and unit, and
 * ReservationStep5Callback receives the reply.
 */
package app.reservation.listeners;

import android.app.ProgressDialog;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep5Activity;
import br.com.taldator.braletia.reservationManagment.entity.CreateReservationJson;
import br.com.taldator.braletia.reservationManagment.entity.ReservableUnitJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import java.util.Calendar;

import records.PlaceRealm;

import app.reservation.api.ReservationStep5Callback;
import app.reservation.api.ReservationStep5Holder;

public final class ReserveClickListener implements View.OnClickListener {
    public final CreateReservationStep5Activity activity;

    public ReserveClickListener(final CreateReservationStep5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // The dialog is stored on the activity and cannot be cancelled, so it stays until other
        // code dismisses it.
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setMessage(this.activity.getResources().getString(R.string.reserving));
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.show();
        final ReservationStep5Holder presenter = this.activity.presenter;
        final PlaceRealm place = this.activity.place;
        final ReservableUnitJson unit = this.activity.unit;
        final Calendar startCalendar = this.activity.startCalendar;
        final Calendar endCalendar = this.activity.endCalendar;
        final String vehiclePlate = this.activity.vehiclePlate;
        final UserJson user = presenter.userRepo.loadUser();
        final CreateReservationJson reservation = new CreateReservationJson();
        // Milliseconds are turned into whole seconds by integer division, so 90,500 ms becomes 90.
        reservation.setStartTimestamp(startCalendar.getTimeInMillis() / 1000L);
        reservation.setEndTimestamp(endCalendar.getTimeInMillis() / 1000L);
        reservation.setVehiclePlate(vehiclePlate);
        // The place token and the user id, as a string, identify the request, and the unit alias
        // selects the unit being booked.
        presenter.server.get39(place.getToken(), String.valueOf(user.getId()), unit.getAlias(), reservation).enqueue(new ReservationStep5Callback(presenter));
    }
}
