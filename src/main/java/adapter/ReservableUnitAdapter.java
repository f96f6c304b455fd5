/*
 * Shows the list of free units. Each row is inflated from row_reservable_unit and filled in by
 * ReservableUnitItem.bind.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.reservationManagment.entity.ReservableUnitJson;

import java.util.List;

import app.reservation.adapter.ReservableUnitItem;

/**
 * The units free in the chosen period (step 4), one ReservableUnitItem row each.
 */
public final class ReservableUnitAdapter extends RecyclerView.Adapter<ReservableUnitItem> {

    /**
     * The caller's list is kept as it is, not copied; changing it requires the owner to notify the
     * adapter.
     */
    public final List<ReservableUnitJson> units;

    public ReservableUnitAdapter(List<ReservableUnitJson> units) {
        this.units = units;
    }

    @Override
    public final ReservableUnitItem onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot set to false applies its layout params, and
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_reservable_unit, parent, false);
        return new ReservableUnitItem(view);
    }

    @Override
    public final void onBindViewHolder(ReservableUnitItem holder, int position) {
        holder.bind(units.get(position));
    }

    @Override
    public final int getItemCount() {
        return units.size();
    }
}
