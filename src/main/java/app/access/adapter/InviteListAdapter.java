/*
 * Lists invites mixed with section headers in one RecyclerView. Each item's class picks its row
 * type, and the row type picks the holder and layout. DetailRecord items become invite rows that
 * are bound field by field. Every other item becomes a place header whose bind casts it to String,
 * so the list must hold only these two kinds.
 */
package app.access.adapter;

import network.RetrofitFactory;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;

import app.core.ClickHandler;
import base.BaseListAdapter;
import base.BaseViewHolder;
import records.DetailRecord;

import java.util.ArrayList;

public final class InviteListAdapter extends BaseListAdapter<BaseViewHolder<Object>, Object> {
    public InviteListAdapter(ArrayList<Object> items) {
        super(items);
    }

    @Override
    public final int getItemViewType(int position) {
        // DetailRecord maps to 0 and anything else maps to 1; for example, a String header gives
        // 1.
        return items.get(position) instanceof DetailRecord
                ? CreatedByUserHolder.VIEW_TYPE
                : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder<Object> viewHolder;
        // Only 0 selects the invite row; 1, or any other type, falls through to the section
        // header.
        if (viewType == CreatedByUserHolder.VIEW_TYPE) {
            viewHolder = new CreatedByUserHolder(RetrofitFactory.inflate(parent, R.layout.row_invite_created_by_user, parent, false));
        } else {
            viewHolder = new PlaceSectionHolder(RetrofitFactory.inflate(parent, R.layout.row_section_invite, parent, false));
        }
        return viewHolder;
    }

    public static final class CreatedByUserHolder extends BaseViewHolder<Object> {
        /**
         * Private, yet the enclosing adapter can read it because nested members share access. It
         * must differ from the 1 used for headers.
         */
        private static final int VIEW_TYPE = 0;
        public final TextView eventName;
        public final TextView invitedText;
        public final TextView areasGroupText;
        public final TextView timeText;

        public CreatedByUserHolder(View view) {
            super(view);

            this.eventName = view.findViewById(R.id.tv_event_name);
            this.invitedText = view.findViewById(R.id.tv_invited);
            this.areasGroupText = view.findViewById(R.id.tv_areas_group);
            this.timeText = view.findViewById(R.id.tv_time);

            // The whole row is clickable and is routed to ClickHandler as action 2, with this
            // holder as the target.
            view.setOnClickListener(new ClickHandler(this, 2));
        }

        @Override
        public final void bind(Object item) {
            final DetailRecord detail = (DetailRecord) item;

            String name = detail.getName();
            eventName.setText(name);

            String guest = detail.getInvited();
            invitedText.setText(guest);

            String group = detail.getAreasGroup();
            areasGroupText.setText(group);

            String time = detail.getTime();
            timeText.setText(time);
        }
    }

    public static final class PlaceSectionHolder extends BaseViewHolder {

        public final TextView placeName;

        public PlaceSectionHolder(View view) {
            super(view);

            this.placeName = (TextView) view.findViewById(R.id.tv_place_name);
        }

        @Override
        public final void bind(Object item) {
            // An item that is not a String throws ClassCastException here.
            String name = (String) item;
            this.placeName.setText(name);
        }
    }
}
