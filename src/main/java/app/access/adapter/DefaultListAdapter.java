/*
 * Adapts a Realm list of invite-type records for a RecyclerView; the list goes to BaseListAdapter,
 * which supplies binding and counting, while this class only creates row views.
 */
package app.access.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;

import base.BaseListAdapter;
import base.BaseViewHolder;
import records.InviteTypeRealm;
import network.RetrofitFactory;

/**
 * Each InviteTypeRealm row is inflated from row_default_1 and bound with InvitedTypeRowHolder.
 */
public final class DefaultListAdapter extends BaseListAdapter<BaseViewHolder<InviteTypeRealm>, InviteTypeRealm> {
    public DefaultListAdapter(io.realm.RealmList dataModelList) {
        super(dataModelList);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read, so every row gets the same layout and holder type.
        View itemView = RetrofitFactory.inflate(parent, R.layout.row_default_1, parent, false);
        return new InvitedTypeRowHolder(itemView);
    }
}
