package app.event.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class InvitedRefreshListener implements SwipeRefreshLayout.f_2 {
    public final InvitedFragment fragment;

    public InvitedRefreshListener(InvitedFragment fragment) { this.fragment = fragment; }

    @Override
    public void b() {
        // A swipe fetches from the server without the progress flag.
        fragment.fetchInvited(true, false);
    }
}
