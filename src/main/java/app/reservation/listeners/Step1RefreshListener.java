/*
 * On pull-to-refresh in the step-1 activity, shows the spinner and requests the user's places
 * again through the activity's presenter, passing the results to PlacesCallback.
 */
package app.reservation.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep1Activity;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import app.reservation.api.Step1Presenter;
import app.reservation.api.PlacesCallback;

public final class Step1RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CreateReservationStep1Activity activity;

    public Step1RefreshListener(final CreateReservationStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        final Step1Presenter presenter = this.activity.presenter;
        // The spinner is reached through the presenter's activity and set only when it exists; the
        // request is sent even when it is null.
        final SwipeRefreshLayout refreshLayout = presenter.activity.swipeRefresh;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        final UserJson user = presenter.userRepo.loadUser();
        presenter.server.getPlaces(user.getMobileToken(), String.valueOf(user.getId())).enqueue(new PlacesCallback(presenter));
    }
}
