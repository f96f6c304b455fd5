/*
 * Pull-to-refresh handler for the invite list. Each swipe calls loadInvites with value true, which
 * fetches from the server, and firstTime false, which makes the fragment turn its spinner on
 * first.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Classe responsável por atualizar a lista de convites
 */
public final class InviteListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final InviteListFragment fragment;

    public InviteListRefreshListener(final InviteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadInvites(true, false);
    }
}
