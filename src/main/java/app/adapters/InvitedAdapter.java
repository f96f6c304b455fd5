/*
 * Shows each invitee of an event as a row with a name line and a status line. onBindViewHolder
 * fills both from the InviteEventJson at that position. Pending invitees show their email with the
 * not_braletia_user label, and all others show their name with the braletia_user label.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.eventManagement.entity.InviteEventJson;

import java.util.ArrayList;

import network.RetrofitFactory;

public final class InvitedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    /**
     * Set directly by the caller. Null is shown as an empty list.
     */
    public ArrayList<InviteEventJson> items;

    public InvitedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final InviteEventJson invited = items.get(position);

        ((InvitedViewHolder) holder).nameText.setText(invited.getEmail());

        // The pending flag decides the final name text. For non-pending invitees the name replaces
        // the email written just above, so the email never shows for them.
        if (invited.isPending()) {
            ((InvitedViewHolder) holder).pendingText.setText(context.getResources().getString(R.string.not_braletia_user));
            ((InvitedViewHolder) holder).nameText.setText(invited.getEmail());
        } else {
            ((InvitedViewHolder) holder).pendingText.setText(context.getResources().getString(R.string.braletia_user));
            ((InvitedViewHolder) holder).nameText.setText(invited.getName());
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every row, and viewType is not used.
        return new InvitedViewHolder(RetrofitFactory.inflate(parent, R.layout.row_event_invited, parent, false));
    }


    public final static class InvitedViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameText;
        public final TextView pendingText;

        public InvitedViewHolder(View itemView) {
            super(itemView);

            final RelativeLayout background = itemView.findViewById(R.id.background);
            nameText = itemView.findViewById(R.id.tv_name);
            // The status label is bound into the tv_peding view of row_event_invited.
            pendingText = itemView.findViewById(R.id.tv_peding);
        }

    }

}
