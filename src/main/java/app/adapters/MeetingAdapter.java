/*
 * Shows a mixed list in which PlaceJson entries act as section headers and MeetingJson entries as
 * tappable meeting rows. getItemViewType maps each item's class to 0 for a meeting or 1 for a
 * place. onCreateViewHolder picks row_meeting or row_section_invite from that number, and
 * onBindViewHolder casts the item back to the matching class. Tapping a meeting row shows a fixed
 * toast through the context of listener, which must be a MeetingListFragment.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.PlaceJson;
import br.com.taldator.braletia.eventManagement.entity.MeetingJson;

import java.util.ArrayList;

import app.event.ui.MeetingCallbacks;
import app.event.ui.MeetingListFragment;

import network.RetrofitFactory;

public final class MeetingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds MeetingJson and PlaceJson entries in display order. Null counts as empty.
     */
    public ArrayList<Object> items;
    public MeetingCallbacks listener;

    public MeetingAdapter(MeetingCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        final Object object = items.get(position);

        if (object instanceof MeetingJson) {
            return 0;
        } else if (object instanceof PlaceJson) {
            return 1;
        }

        // Any other class is treated as a meeting and cast to MeetingJson when bound, so only
        // these two classes can be stored.
        return 0;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final int viewType = getItemViewType(position);

        // Only type 0 rows get a click listener, so place headers do not respond to taps.
        if (viewType == 0) {
            final MeetingJson meeting = (MeetingJson) items.get(position);

            // Built on every bind. listener is read at tap time, so a null listener makes the tap
            // do nothing.
            final View.OnClickListener onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (listener != null) {
                        Toast.makeText(((MeetingListFragment) listener).getContext(), "WILL OPEN MEETING", Toast.LENGTH_LONG).show();
                    }

                }

            };

            ((MeetingViewHolder) holder).background.setOnClickListener(onClickListener);
            ((MeetingViewHolder) holder).doorNameText.setText(meeting.getDoorName());
            ((MeetingViewHolder) holder).validityText.setText(meeting.getValidityInfo());

        } else if (viewType == 1) {
            final PlaceJson place = (PlaceJson) items.get(position);

            ((PlaceViewHolder) holder).placeNameText.setText(place.getName());
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // These numbers must match getItemViewType: 0 builds a meeting row and 1 a place header.
        switch (viewType) {

            case 0:
                return new MeetingViewHolder(RetrofitFactory.inflate(parent, R.layout.row_meeting, parent, false));

            case 1:
                return new PlaceViewHolder(RetrofitFactory.inflate(parent, R.layout.row_section_invite, parent, false));

            // Any other number gets the meeting layout.
            default:
                return new MeetingViewHolder(RetrofitFactory.inflate(parent, R.layout.row_meeting, parent, false));

        }

    }


    public final static class MeetingViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout background;
        public final TextView doorNameText;
        public final TextView validityText;

        public MeetingViewHolder(View itemView) {
            super(itemView);

            // background is the view that onBindViewHolder gives the click listener to.
            background = itemView.findViewById(R.id.background);
            doorNameText = itemView.findViewById(R.id.tv_door_name);
            validityText = itemView.findViewById(R.id.tv_validity_info);
            final View separator = itemView.findViewById(R.id.separator_line);

        }

    }

    public final static class PlaceViewHolder extends RecyclerView.ViewHolder {

        public final TextView placeNameText;

        public PlaceViewHolder(View itemView) {
            super(itemView);

            // Header rows expose only the place name text.
            placeNameText = itemView.findViewById(R.id.tv_place_name);
            final View separator = itemView.findViewById(R.id.separator_line);

        }

    }

}
