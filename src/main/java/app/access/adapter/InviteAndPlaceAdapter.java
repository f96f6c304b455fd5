/*
 * Feeds a RecyclerView with a mixed list in which each InviteJson becomes a detail row and each
 * PlaceJson becomes a one-line section row. getItemViewType maps the runtime class of an entry to
 * code 0 or 1. onCreateViewHolder uses that code to pick the layout and holder class.
 * onBindViewHolder asks for the same code again, so the cast of the item matches the cast of the
 * holder. The list comes from outside through the public items field, and until it is set the
 * RecyclerView shows no rows.
 */
package app.access.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.AreaGroupJson;
import br.com.taldator.braletia.accessManagement.entity.InviteJson;
import br.com.taldator.braletia.accessManagement.entity.PlaceJson;

import java.util.ArrayList;

import network.RetrofitFactory;
import app.core.CommonUtils;

public final class InviteAndPlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListItemSource {

    public final Context context;
    /**
     * Holds InviteJson and PlaceJson entries in display order; getItemCount treats a null list as
     * empty.
     */
    public ArrayList<Object> items;

    public InviteAndPlaceAdapter(Context context) {
        this.context = context;
    }

    @Override public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override public final int getItemViewType(int position) {
        // Entries that are neither an InviteJson nor a PlaceJson fall back to code 0, the invite
        // layout.
        Object item = items.get(position);
        if (item instanceof InviteJson)
            return 0;
        else if (item instanceof PlaceJson)
            return 1;
        return 0;
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == 0) {

            InviteJson item = (InviteJson) items.get(position);
            InviteRowHolder h = (InviteRowHolder) holder;

            h.background.setOnClickListener (new View.OnClickListener() {
                @Override public void onClick(View v) {
                }});

            if (item.isPending())
                h.statusText.setText(context.getResources().getString(R.string.invited_not_registered));
            else
                h.statusText.setText(context.getResources().getString(R.string.invited));

            h.statusText.setText(context.getResources().getString(R.string.host));

            // Shows the responsible person's name when it is not blank and otherwise falls back to
            // their email, so the tv_email view can hold either one.
            if(!CommonUtils.isBlank(item.getResponsibleName())) {
                h.emailText.setText(item.getResponsibleName());
            } else {
                h.emailText.setText(item.getResponsibleEmail());
            }

            h.validityInfo.setText(item.getTimesString());

            // The area label appears only when the invite has an area group with a non-empty name;
            // for example, the name Lobby gives the area string, a space, then Lobby. Both
            // branches set visibility because a recycled holder may still be VISIBLE from an
            // earlier invite, and INVISIBLE keeps the view's space in the row instead of
            // collapsing it.
            AreaGroupJson areasGroup = item.getAreasGroup();
            if(areasGroup != null && item.getAreasGroup().getName()!=null && !item.getAreasGroup().getName().isEmpty()) {
                h.areaNameText.setText(context.getResources().getString(R.string.area) + " " + item.getAreasGroup().getName());
                h.areaNameText.setVisibility(View.VISIBLE);
            }
            else
                h.areaNameText.setVisibility(View.INVISIBLE);

        } else if(viewType == 1) {

            PlaceJson item = (PlaceJson) items.get(position);
            InvitePlaceRowHolder h = (InvitePlaceRowHolder) holder;
            h.placeNameText.setText(item.getName());
        }
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        // The view type code picks the layout: row_invite for invites and row_section_invite for
        // place headers, with any other code getting the invite layout.
        switch (viewType) {
            case 0:
                vh = new InviteRowHolder(RetrofitFactory.inflate(parent, R.layout.row_invite, parent, false));
                break;
            case 1:
                vh = new InvitePlaceRowHolder(RetrofitFactory.inflate(parent, R.layout.row_section_invite, parent, false));
                break;
            default:
                vh = new InviteRowHolder(RetrofitFactory.inflate(parent, R.layout.row_invite, parent, false));
                break;
        }
        return vh;
    }

    /**
     * Holder for a place section row; only the place name is bound to it.
     */
    public static final class InvitePlaceRowHolder extends RecyclerView.ViewHolder {

        public final TextView placeNameText;

        public InvitePlaceRowHolder(View itemView) {
            super(itemView);
            placeNameText = (TextView)itemView.findViewById(R.id.tv_place_name);
            View vSeparator = itemView.findViewById(R.id.separator_line);
        }

    }

    /**
     * Holder for an invite row; the child views are looked up once here, so binding a recycled row
     * does not search the layout again.
     */
    public static final class InviteRowHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout background;
        public final TextView emailText;
        public final TextView validityInfo;
        public final TextView areaNameText;
        public final TextView statusText;

        public InviteRowHolder(View itemView) {
            super(itemView);
            background			= (RelativeLayout)itemView.findViewById(R.id.background);
            emailText			= (TextView)itemView.findViewById(R.id.tv_email);
            validityInfo		= (TextView)itemView.findViewById(R.id.tv_validity_info);
            areaNameText   		= (TextView)itemView.findViewById(R.id.tv_area_name);
            View vSeparator		= itemView.findViewById(R.id.separator_line);
            statusText 			= (TextView)itemView.findViewById(R.id.tv_user_status);

        }
    }



}
