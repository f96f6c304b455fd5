/*
 * Each swipe refresh reloads invites from the server and passes showProgress as false.
 */
package app.event.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class InvitedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final InvitedFragment fragment;

    public InvitedRefreshListener(InvitedFragment fragment) { this.fragment = fragment; }

    @Override
    public void onRefresh() {
        fragment.fetchInvited(true, false);
    }
}
