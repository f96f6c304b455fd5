/*
 * Lists plain strings in a RecyclerView through BaseListAdapter, which receives the data given to
 * the constructor. Every row, whatever its view type, uses the row_default_1 layout inside an
 * InviteTypeViewHolder.
 */
package app.access.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import base.BaseListAdapter;
import base.BaseViewHolder;
import java.util.List;
import network.RetrofitFactory;

public final class StringAdapter extends BaseListAdapter<BaseViewHolder<String>, String> {

    /**
     * The raw List parameter means element types are not checked at this point.
     */
    public StringAdapter(List adapterData) {
        super(adapterData);
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = RetrofitFactory.inflate(parent, R.layout.row_default_1, parent, false);
        return new InviteTypeViewHolder(v);
    }
}
