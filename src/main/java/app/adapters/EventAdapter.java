/*
 * Lists EventJson entries as tappable rows that show the event name joined to its place name, plus
 * its validity text. Each bind attaches a new click listener. On a tap it reads listener, which
 * must be an EventListFragment, and resolves the fragment's NavigationHost if it is still missing.
 * It then either opens the event through that host or, without a connection, shows a Snackbar on
 * the fragment's root view.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.eventManagement.entity.EventJson;

import com.google.android.material.snackbar.Snackbar;

import app.core.AppVersionProvider;

import java.util.ArrayList;

import app.event.ui.EventCallbacks;
import app.event.ui.EventListFragment;
import app.braletia.open.NavigationHost;

import network.RetrofitFactory;

public final class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<EventJson> items;
    /**
     * Read when a row is tapped rather than when it is bound. Setting it to null therefore stops
     * taps on rows that are already shown.
     */
    public EventCallbacks listener;

    public EventAdapter(EventCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final EventJson event = items.get(position);

        // A new listener is created on every bind, so a recycled holder opens the event now at its
        // position rather than the one it showed before.
        final View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                final EventCallbacks callbacks = listener;
                if (callbacks != null) {
                    // The callbacks object must be an EventListFragment, because its host,
                    // rootView, context and resources are used directly below.
                    final EventListFragment fragment = (EventListFragment) callbacks;

                    // Lazily resolve the hosting activity as navigation host
                    if (fragment.host == null && fragment.isAdded() && fragment.getActivity() != null) {
                        fragment.host = (NavigationHost) fragment.getActivity();
                    }

                    // Connectivity is checked on every tap. If host is still null after the lookup
                    // above, a connected tap does nothing.
                    if (AppVersionProvider.isConnected(fragment.getContext())) {
                        final NavigationHost host = fragment.host;
                        if (host != null) {
                            host.showEvent(event);
                        }
                    } else {
                        // The Snackbar is anchored to the fragment's rootView, so that view must
                        // be set before rows can be tapped offline.
                        Snackbar.make(fragment.rootView, fragment.getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
                    }
                }

            }

        };

        ((EventViewHolder) holder).background.setOnClickListener(onClickListener);
        ((EventViewHolder) holder).doorNameText.setText(event.getName() + " - " + event.getPlaceName());
        ((EventViewHolder) holder).validityText.setText(event.getValidityInfo());

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one row layout, so viewType is ignored.
        return new EventViewHolder(RetrofitFactory.inflate(parent, R.layout.row_event, parent, false));
    }


    public final static class EventViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout background;
        public final TextView doorNameText;
        public final TextView validityText;

        public EventViewHolder(View itemView) {
            super(itemView);

            // background is the view that onBindViewHolder gives the click listener to.
            background = itemView.findViewById(R.id.background);
            doorNameText = itemView.findViewById(R.id.tv_door_name);
            validityText = itemView.findViewById(R.id.tv_validity_info);
            final View separator = itemView.findViewById(R.id.separator_line);

        }

    }

}
