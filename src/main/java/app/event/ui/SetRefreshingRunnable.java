/*
 * Turns on the invites refresh indicator when run; setTabEnabled posts it to the refresh layout.
 */
package app.event.ui;

public final class SetRefreshingRunnable implements Runnable {
    public final InvitedFragment fragment;

    public SetRefreshingRunnable(InvitedFragment fragment) { this.fragment = fragment; }

    @Override
    public void run() { fragment.refreshLayout.setRefreshing(true); }
}
