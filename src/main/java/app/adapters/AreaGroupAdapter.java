/*
 * Shows each AreaGroupJson in the public areas list as one row that displays only the area's name.
 * Every row uses the view that RetrofitFactory.inflate returns for the row_event_area layout.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.AreaGroupJson;

import java.util.ArrayList;

import network.RetrofitFactory;

public final class AreaGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Assigned directly by the caller. Null counts as an empty list, and after replacing it the
     * caller has to notify the adapter before rows change.
     */
    public ArrayList<AreaGroupJson> areas;

    @Override
    public int getItemCount() {
        return areas != null ? areas.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Binding only happens for positions below getItemCount, so areas is non-null here. The
        // cast holds because onCreateViewHolder only ever builds an AreaViewHolder.
        final AreaGroupJson area = areas.get(position);
        ((AreaViewHolder) holder).nameText.setText(area.getName());

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AreaViewHolder(RetrofitFactory.inflate(parent, R.layout.row_event_area, parent, false));
    }


    public final static class AreaViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameText;

        public AreaViewHolder(View parent) {
            super(parent);

            final RelativeLayout background = parent.findViewById(R.id.background);
            // The name view is looked up once per holder, so each bind only sets its text.
            nameText = parent.findViewById(R.id.tv_area_name);
        }

    }

}
