/*
 * Swipe-to-refresh handler for the gateway step-one screen. It shows the refresh spinner, loads
 * the stored user and asks the server for that user's places, with GatewayPlacesCallback receiving
 * the reply.
 */
package app.listeners;

public final class CreateGatewayRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    public final br.com.taldator.braletia.accessManagement.boundary.CreateGatewayStep1Activity activity;

    public CreateGatewayRefreshListener(br.com.taldator.braletia.accessManagement.boundary.CreateGatewayStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        app.invite.GatewayStep1Presenter presenter = this.activity.presenter;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = presenter.activity.refreshLayout;
        // The layout is read through the presenter's activity and may be null, in which case only
        // the request is sent.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        br.com.taldator.braletia.userManagement.entity.UserJson user = presenter.placeRepo.loadUser();
        presenter.server.getPlaces(user.getMobileToken(), String.valueOf(user.getId())).enqueue(new app.invite.GatewayPlacesCallback(presenter));
    }
}
