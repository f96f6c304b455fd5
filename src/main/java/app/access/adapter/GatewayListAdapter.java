/*
 * Shows LockInfo gateways as row_gateway rows bound through GatewayViewHolder. Item storage and
 * binding come from BaseListAdapter, and this class only supplies the single row type.
 */
package app.access.adapter;

import network.RetrofitFactory;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;

import base.BaseListAdapter;
import base.BaseViewHolder;
import app.scan.LockInfo;

import java.util.ArrayList;

public final class GatewayListAdapter extends BaseListAdapter<BaseViewHolder<LockInfo>, LockInfo> {

    public GatewayListAdapter(ArrayList<LockInfo> items) {
        super(items);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same holder.
        return new GatewayViewHolder(RetrofitFactory.inflate(parent, R.layout.row_gateway, parent, false));
    }
}
