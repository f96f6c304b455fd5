package app.reservation.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.reservationManagment.entity.ReservableUnitJson;

import app.access.adapter.ViewClickHandler;
import app.core.ClickHandler;

/**
 * Row of the step 4 unit list. A tap on the row picks the unit (step 5); the map button opens the
 * unit's map. The click handlers read the bound unit from item.
 */
public final class ReservableUnitItem extends RecyclerView.ViewHolder {

    public Object item;

    public final TextView nameText;
    public final TextView locationText;
    public final TextView typeText;
    public final TextView seatsText;
    public final View mapButton;

    public ReservableUnitItem(View view) {
        super(view);
        this.nameText = view.findViewById(R.id.tv_unit_name);
        this.locationText = view.findViewById(R.id.tv_unit_location);
        this.typeText = view.findViewById(R.id.tv_unit_type);
        this.seatsText = view.findViewById(R.id.tv_qtd_seats);
        this.mapButton = view.findViewById(R.id.btn_unit_map);
        view.setOnClickListener(new ClickHandler(this, 12));
        mapButton.setOnClickListener(new ViewClickHandler(this, 9));
    }

    public final void bind(ReservableUnitJson unit) {
        this.item = unit;
        nameText.setText(unit.getName());
        locationText.setText(unit.getFloorDescription());
        typeText.setText(unit.getInfrastructureTypeJson() != null ? unit.getInfrastructureTypeJson().getName() : "");
        seatsText.setText(String.valueOf(unit.getSeats()));
        // Units without a map have no map to open.
        mapButton.setVisibility(unit.getMap() != null ? View.VISIBLE : View.GONE);
    }
}
