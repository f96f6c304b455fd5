package app.access.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.GuestJson;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.lock.holder.GuestHolder;
import base.BaseListAdapter;
import base.BaseViewHolder;

/**
 * Rows of the guest search results. A click flips the guest's selected flag, redraws the row and
 * posts a GuestHolder, so the screen adds the guest to or removes it from its selection.
 */
public final class GuestAdapter extends BaseListAdapter<BaseViewHolder<GuestJson>, GuestJson> {
    public GuestAdapter(List<GuestJson> dataModelList) {
        super(dataModelList);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_selected_guest, parent, false);
        return new SearchGuestHolder(itemView);
    }

    /**
     * One search result: the guest's name, with the row marked selected while the guest is.
     */
    public static final class SearchGuestHolder extends BaseViewHolder<GuestJson> implements View.OnClickListener {
        public final TextView nameText;
        public GuestJson guest;

        public SearchGuestHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.tv_name);
            view.setOnClickListener(this);
        }

        @Override
        public final void bind(GuestJson dataItem) {
            this.guest = dataItem;
            nameText.setText(dataItem.getName());
            itemView.setSelected(dataItem.isSelected());
        }

        @Override
        public final void onClick(View view) {
            if (guest == null) {
                return;
            }
            guest.setSelected(!guest.isSelected());
            itemView.setSelected(guest.isSelected());
            EventBus.getDefault().post(new GuestHolder(guest));
        }
    }
}
