/*
 * Binds one reservation to a list row and wires the row's three buttons. The constructor finds the
 * views and attaches each listener once with the holder itself. bind later stores the reservation
 * in item and fills the texts, so when the row is reused, a listener acts on whatever reservation
 * was bound last.
 */
package reservation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.access.adapter.ActionClickListener;
import app.access.adapter.StartTimeClickListener;
import app.core.ClickHandler;

import records.PlaceRealm;
import records.TransferRecord;

/**
 * Row of the reservations list. Its buttons add the reservation to the calendar, start the
 * check-in QR scan and delete the reservation; the click handlers read the bound reservation from
 * item.
 */
public final class ReservationCalendarHandler extends RecyclerView.ViewHolder {

    public static int flag = 0;

    public final Context context;
    /**
     * Null until bind runs; typed Object, so readers must cast it back to TransferRecord.
     */
    public Object item;

    public final TextView placeText;
    public final TextView unitNameText;
    public final TextView unitLocationText;
    public final TextView periodText;
    public final View checkinButton;

    public ReservationCalendarHandler(View view) {
        super(view);
        this.context = view.getContext();
        this.placeText = view.findViewById(R.id.tv_place_name);
        this.unitNameText = view.findViewById(R.id.tv_unit_name);
        this.unitLocationText = view.findViewById(R.id.tv_unit_location);
        this.periodText = view.findViewById(R.id.tv_reserve_period);
        this.checkinButton = view.findViewById(R.id.btn_checkin);
        view.findViewById(R.id.btn_add_to_calendar).setOnClickListener(new StartTimeClickListener(this, 10));
        checkinButton.setOnClickListener(new ClickHandler(this, 13));
        view.findViewById(R.id.btn_delete_reservation).setOnClickListener(new ActionClickListener(this, 10));
    }

    public final void bind(TransferRecord reservation) {
        this.item = reservation;
        PlaceRealm place = reservation.getPlace();
        // A reservation with no place shows an empty name rather than failing.
        placeText.setText(place != null ? place.getName() : "");
        unitNameText.setText(reservation.getDescription());
        unitLocationText.setText(reservation.getFloorDescription());
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault());
        // Times are in seconds and are scaled to milliseconds by a long factor, so 1700000000
        // gives 1700000000000 without int overflow. A missing time leaves its side empty, so a
        // reservation with no start shows a period that begins with " - ".
        String start = reservation.getStartTime() != null ? format.format(new Date(reservation.getStartTime() * 1000L)) : "";
        String end = reservation.getEndTime() != null ? format.format(new Date(reservation.getEndTime() * 1000L)) : "";
        periodText.setText(start + " - " + end);
        // A reservation already checked in has nothing left to scan.
        checkinButton.setVisibility(reservation.getCheckinAt() == null ? View.VISIBLE : View.GONE);
    }
}
