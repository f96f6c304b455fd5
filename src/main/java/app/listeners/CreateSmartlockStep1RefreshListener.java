/*
 * Pull-to-refresh handler for the first smartlock creation screen. It reaches through the
 * activity's presenter to turn the refresh spinner on, loads the stored user, and asks the server
 * for that user's places. The reply goes to a SmartlockPlacesCallback built on the same presenter.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.invite.SmartlockPlacesCallback;
import br.com.taldator.braletia.accessManagement.boundary.CreateSmartlockStep1Activity;
import br.com.taldator.braletia.userManagement.entity.UserJson;

public final class CreateSmartlockStep1RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CreateSmartlockStep1Activity activity;

    public CreateSmartlockStep1RefreshListener(final CreateSmartlockStep1Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh() {
        // The spinner is reached through the presenter's own activity reference and is skipped
        // when that layout is null.
        final SwipeRefreshLayout refreshLayout = activity.presenter.activity.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        final UserJson user = activity.presenter.realmStore.loadUser();
        activity.presenter.server.getPlaces(user.getMobileToken(), String.valueOf(user.getId()))
                .enqueue(new SmartlockPlacesCallback(activity.presenter));
    }
}
