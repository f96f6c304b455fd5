/*
 * Pull-to-refresh handler for the second smartlock creation screen. Each swipe only asks the
 * activity's presenter to start a new lock scan, and nothing is kept here.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.taldator.braletia.accessManagement.boundary.CreateSmartlockStep2Activity;

public final class CreateSmartlockStep2RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CreateSmartlockStep2Activity activity;

    public CreateSmartlockStep2RefreshListener(final CreateSmartlockStep2Activity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.presenter.startLockScan();
    }
}
