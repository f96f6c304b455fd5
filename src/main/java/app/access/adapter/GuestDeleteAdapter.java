package app.access.adapter;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.InviteDataJson;

import base.BaseListAdapter;
import base.BaseViewHolder;

public final class GuestDeleteAdapter extends BaseListAdapter<BaseViewHolder<InviteDataJson>, InviteDataJson> {
    protected GuestDeleteAdapter() {
        super(null);
    }

    @Override
    public final RecyclerView.ViewHolder e(RecyclerView parent, int viewType) {
        return new GuestItemHolder(a0.b_2.b(parent, R.layout.row_delete_guest, parent, false));
    }
}
