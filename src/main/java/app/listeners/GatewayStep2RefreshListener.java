/*
 * Restarts the gateway scan of the second gateway-creation screen through the activity's scanner
 * each time the user pulls to refresh.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.taldator.braletia.accessManagement.boundary.CreateGatewayStep2Activity;

public final class GatewayStep2RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CreateGatewayStep2Activity activity;

    public GatewayStep2RefreshListener(CreateGatewayStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.scanner.startGatewayScan();
    }
}
