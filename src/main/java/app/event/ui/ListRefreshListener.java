/*
 * Forwards a swipe refresh of the event list to the fragment's loadEvents with the arguments true
 * and false.
 */
package app.event.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final EventListFragment fragment;

    public ListRefreshListener(EventListFragment fragment) { this.fragment = fragment; }

    @Override
    public void onRefresh() { fragment.loadEvents(true, false); }
}
