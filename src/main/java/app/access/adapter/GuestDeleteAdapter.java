/*
 * Supplies a list adapter whose rows are invite entries, each shown by a GuestItemHolder built
 * from the row_delete_guest layout. The base class holds the item list, and this class only
 * creates the holders.
 */
package app.access.adapter;

import network.RetrofitFactory;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.InviteDataJson;

import base.BaseListAdapter;
import base.BaseViewHolder;

public final class GuestDeleteAdapter extends BaseListAdapter<BaseViewHolder<InviteDataJson>, InviteDataJson> {
    protected GuestDeleteAdapter() {
        super(null);
    }

    /** The rows are the given invite entries, each with a delete icon. */
    public GuestDeleteAdapter(java.util.List<InviteDataJson> items) {
        super(items);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder type.
        return new GuestItemHolder(RetrofitFactory.inflate(parent, R.layout.row_delete_guest, parent, false));
    }
}
