package app.access.adapter;

import network.RetrofitFactory;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;

import base.BaseListAdapter;
import base.BaseViewHolder;
import records.Profile2;

import java.util.ArrayList;

/**
 * Lists Profile2 places as rows of row_gateway_place, each bound by PlaceViewHolder.
 */
public final class GatewayPlaceListAdapter extends
        BaseListAdapter<BaseViewHolder<Profile2>, Profile2> {

    public GatewayPlaceListAdapter(ArrayList<Profile2> items) {
        super(items);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                  int viewType) {
        return new PlaceViewHolder(RetrofitFactory.inflate(parent, R.layout.row_gateway_place, parent, false));
    }
}
