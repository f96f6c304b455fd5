/*
 * Lists guests in a RecyclerView: the list is handed to BaseListAdapter, and each row is inflated
 * from row_selected_guest and wrapped in a GuestViewHolder, which shows the guest's name.
 */
package app.access.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.GuestJson;

import java.util.ArrayList;

import base.BaseListAdapter;
import base.BaseViewHolder;
import network.RetrofitFactory;

public final class GuestListAdapter extends BaseListAdapter<BaseViewHolder<GuestJson>, GuestJson> {
    public GuestListAdapter(ArrayList dataModelList) {
        super(dataModelList);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // viewType is ignored, so every row shares one layout.
        View itemView = RetrofitFactory.inflate(parent, R.layout.row_selected_guest, parent, false);
        return new GuestViewHolder(itemView);
    }
}
