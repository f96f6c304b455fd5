package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.taldator.braletia.accessManagement.boundary.InviteAddMoreGuestsActivity;

/**
 * Pull-to-refresh of the add-more-guests screen: runs the guest search again with no filter, as
 * the screen does when it opens.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Object target;
    public final int kind;

    public RefreshListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        InviteAddMoreGuestsActivity activity = (InviteAddMoreGuestsActivity) this.target;
        activity.guestPresenter.searchGuests(activity.event, null);
    }
}
