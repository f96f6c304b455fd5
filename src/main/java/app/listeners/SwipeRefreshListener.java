/*
 * Passes the swipe-to-refresh gesture on to the door list fragment's refreshUserList and does no
 * work of its own.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final DoorListFragment owner;

    public SwipeRefreshListener(DoorListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        this.owner.refreshUserList();
    }
}
