/*
 * Shows a list of TransferRecord reservations. Each row is inflated from row_reservation and
 * filled in by ReservationCalendarHandler.bind.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;

import java.util.ArrayList;

import records.TransferRecord;

import reservation.ReservationCalendarHandler;

/**
 * The user's reservations, one ReservationCalendarHandler row each.
 */
public final class ReservationsAdapter extends RecyclerView.Adapter<ReservationCalendarHandler> {

    /**
     * Public and not final, so the list can be replaced; the adapter must then be notified before
     * the new list is shown.
     */
    public ArrayList<TransferRecord> reservations;

    public ReservationsAdapter(ArrayList<TransferRecord> reservations) {
        this.reservations = reservations;
    }

    @Override
    public final ReservationCalendarHandler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_reservation, parent, false);
        return new ReservationCalendarHandler(view);
    }

    @Override
    public final void onBindViewHolder(ReservationCalendarHandler holder, int position) {
        holder.bind(reservations.get(position));
    }

    @Override
    public final int getItemCount() {
        return reservations.size();
    }
}
