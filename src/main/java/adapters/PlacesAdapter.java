/*
 * Lists the places in row_reservation_place rows and shows each place's name. Each holder
 * remembers the place it last bound, and a tap posts that place wrapped in a ProfileHolder to the
 * default EventBus.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import records.PlaceRealm;

import reservation.holder.ProfileHolder;

/**
 * The places of reservation step 1. A tap posts the place (ProfileHolder) on the EventBus, where
 * the step 1 activity receives it.
 */
public final class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.PlaceHolder> {

    /**
     * Stored by reference, so the row count follows any later change to the caller's list.
     */
    public final ArrayList<PlaceRealm> places;

    public PlacesAdapter(ArrayList<PlaceRealm> places) {
        this.places = places;
    }

    @Override
    public final PlaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_reservation_place, parent, false);
        return new PlaceHolder(view);
    }

    @Override
    public final void onBindViewHolder(PlaceHolder holder, int position) {
        holder.bind(places.get(position));
    }

    @Override
    public final int getItemCount() {
        return places.size();
    }

    public static final class PlaceHolder extends RecyclerView.ViewHolder {
        public final TextView placeText;
        /**
         * The place bound most recently; the click listener reads it when the tap happens.
         */
        public PlaceRealm item;

        public PlaceHolder(View view) {
            super(view);
            this.placeText = view.findViewById(R.id.tv_place);
            // The listener is attached once per holder and follows the holder when it is recycled,
            // because it reads item rather than a position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before the first bind there is no place, so a tap posts nothing.
                    if (item != null) {
                        EventBus.getDefault().post(new ProfileHolder(item));
                    }
                }
            });
        }

        public final void bind(PlaceRealm place) {
            this.item = place;
            placeText.setText(place.getName());
        }
    }
}
