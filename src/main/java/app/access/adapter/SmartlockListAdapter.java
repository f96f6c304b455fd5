/*
 * Shows LockRecord entries, each inflated from row_smartlock into a SmartlockRowHolder whatever
 * the viewType. The list goes to BaseListAdapter, which covers everything except holder creation.
 */
package app.access.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import br.com.taldator.braletia.R;

import app.scan.LockRecord;
import base.BaseListAdapter;
import base.BaseViewHolder;

import java.util.ArrayList;

public final class SmartlockListAdapter extends BaseListAdapter<BaseViewHolder<LockRecord>, LockRecord> {
    public SmartlockListAdapter(ArrayList<LockRecord> elements) {
        super(elements);
    }

    @Override
    public BaseViewHolder<LockRecord> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SmartlockRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_smartlock, parent, false));
    }
}
