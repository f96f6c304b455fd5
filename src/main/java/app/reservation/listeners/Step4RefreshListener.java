/*
 * On pull-to-refresh in the step-4 activity, shows the spinner and uses get37 to request data
 * again for the chosen place, group and time window, with ReservationStep4Callback handling the
 * reply. The activity's place, group and both calendars must already be set.
 */
package app.reservation.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep4Activity;
import br.com.taldator.braletia.reservationManagment.entity.GroupJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import java.util.Calendar;

import records.PlaceRealm;

import app.reservation.api.ReservationStep4Holder;
import app.reservation.api.ReservationStep4Callback;

public final class Step4RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CreateReservationStep4Activity activity;

    public Step4RefreshListener(final CreateReservationStep4Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        final CreateReservationStep4Activity activity = this.activity;
        final ReservationStep4Holder presenter = activity.presenter;
        final PlaceRealm place = activity.place;
        final Calendar startCalendar = activity.startCalendar;
        final Calendar endCalendar = activity.endCalendar;
        final GroupJson group = activity.group;
        final SwipeRefreshLayout refreshLayout = presenter.activity.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        final UserJson user = presenter.userRepo.loadUser();
        // Start and end are sent as epoch seconds in string form, taken by integer division of the
        // calendars' milliseconds; the user id and the group alias are also sent as strings.
        presenter.server.get37(place.getToken(), String.valueOf(user.getId()), String.valueOf(group.getAlias()),
                String.valueOf(startCalendar.getTimeInMillis() / 1000L), String.valueOf(endCalendar.getTimeInMillis() / 1000L),
                9999, 0).enqueue(new ReservationStep4Callback(presenter));
    }
}
