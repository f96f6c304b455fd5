/*
 * Shows each PlaceRealm as a single row. The PlaceItemHolder created here posts a LockDataHolder
 * wrapping the place to the default EventBus when tapped.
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

public final class SmartlockPlaceAdapter extends BaseListAdapter<BaseViewHolder<PlaceRealm>, PlaceRealm> {

    public SmartlockPlaceAdapter(ArrayList<PlaceRealm> smartlockPlaces) {
        super(smartlockPlaces);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder; viewType is not consulted.
        return new PlaceItemHolder(RetrofitFactory.inflate(parent, R.layout.row_smartlock_place, parent, false));
    }
}
