package app.access.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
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
        return new PlaceViewHolder(a0.b_2.b(parent, R.layout.row_gateway_place, parent, false));
    }
}
