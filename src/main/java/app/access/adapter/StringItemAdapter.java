/*
 * Lists LabelRecord entries in a RecyclerView through BaseListAdapter and passes the constructor's
 * list straight to the base class. Every row, whatever its view type, inflates row_default_1 and
 * is wrapped in a TextRowHolder that shows the record's name.
 */
package app.access.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import base.BaseListAdapter;
import base.BaseViewHolder;
import java.util.List;
import records.LabelRecord;
import network.RetrofitFactory;

public final class StringItemAdapter extends BaseListAdapter<BaseViewHolder<LabelRecord>, LabelRecord> {

    public StringItemAdapter(List adapterData) {
        super(adapterData);
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = RetrofitFactory.inflate(parent, R.layout.row_default_1, parent, false);
        return new TextRowHolder(v);
    }
}
