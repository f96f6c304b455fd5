/*
 * Lets the user pick a place. Every row uses the same layout, and tapping a row posts a LockHolder
 * for its PlaceRealm on the default EventBus through PlaceViewHolder's click handler.
 */
package app.access.adapter;

import network.RetrofitFactory;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;

import base.BaseListAdapter;
import base.BaseViewHolder;
import records.PlaceRealm;

import java.util.ArrayList;

/**
 * Lists PlaceRealm places as rows of row_gateway_place, each bound by PlaceViewHolder.
 */
public final class GatewayPlaceListAdapter extends
        BaseListAdapter<BaseViewHolder<PlaceRealm>, PlaceRealm> {

    public GatewayPlaceListAdapter(ArrayList<PlaceRealm> items) {
        super(items);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                  int viewType) {
        // viewType is ignored, so every place row gets the same holder and layout.
        return new PlaceViewHolder(RetrofitFactory.inflate(parent, R.layout.row_gateway_place, parent, false));
    }
}
