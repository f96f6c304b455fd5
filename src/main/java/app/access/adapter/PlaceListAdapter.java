/*
 * Turns a list of PlacesConfigRealm records into rows, ignoring viewType when creating holders.
 * The list goes to BaseListAdapter, which this class relies on for everything except holder
 * creation.
 */
package app.access.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import br.com.taldator.braletia.R;

import records.PlacesConfigRealm;
import base.BaseListAdapter;
import base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Adapter for PlacesConfigRealm records; every row uses row_default_1 with a SmartlockItemHolder.
 */
public final class PlaceListAdapter extends BaseListAdapter<BaseViewHolder<PlacesConfigRealm>, PlacesConfigRealm> {
    public PlaceListAdapter(ArrayList<PlacesConfigRealm> elements) {
        super(elements);
    }

    @Override
    public BaseViewHolder<PlacesConfigRealm> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false leaves attaching the row to the RecyclerView.
        return new SmartlockItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_default_1, parent, false));
    }
}
