package app.access.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import br.com.taldator.braletia.R;

import records.Group;
import base.BaseListAdapter;
import base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Adapter for Group records; every row uses row_default_1 with a SmartlockItemHolder.
 */
public final class PlaceListAdapter extends BaseListAdapter<BaseViewHolder<Group>, Group> {
    public PlaceListAdapter(ArrayList<Group> elements) {
        super(elements);
    }

    @Override
    public BaseViewHolder<Group> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; all rows are built the same way.
        return new SmartlockItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_default_1, parent, false));
    }
}
