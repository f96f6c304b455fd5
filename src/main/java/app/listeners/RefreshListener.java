/*
 * Reloads the permission list on pull-to-refresh by calling loadPermissions on the fragment with
 * the flags true, true, false.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PermissionListFragment adapter;

    public RefreshListener(PermissionListFragment adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRefresh() {
        adapter.loadPermissions(true, true, false);
    }
}
