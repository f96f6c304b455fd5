/*
 * Finishes a gateway scan: it runs BraletiaSdk.stopAllScans, logs each found name, and then fills
 * the CreateGatewayStep2Activity that it reaches through the listener's scanner. An empty result
 * list shows the no-results view. Otherwise the list gets a fresh vertical LinearLayoutManager and
 * a GatewayListAdapter over results. Because it changes views, it has to run on the main thread.
 */
package app.scan;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.access.adapter.GatewayListAdapter;
import app.invite.GatewayScanner;
import app.invite.GatewayScanner.GatewayScanListener;

import br.com.taldator.braletia.accessManagement.boundary.CreateGatewayStep2Activity;
import br.com.taldator.braletia_android_sdk.BraletiaSdk;

import java.util.ArrayList;

public final class GatewayScanRunnable implements Runnable {

    public final BraletiaSdk sdk;
    public final GatewayScanListener callback;
    public final ArrayList results;

    public GatewayScanRunnable(BraletiaSdk m, GatewayScanListener scanCallback, ArrayList _results) {
        sdk = m;
        callback = scanCallback;
        results = _results;
    }

    @Override
    public final void run() {
        BraletiaSdk.stopAllScans(sdk);
        Log.e("BraletiaSDKBase", "Finished Scanning Gateways.");
        GatewayScanListener listener = callback;

        Log.e("Braletia SDK", "BRALETIA SDK SCAN INIT GATEWAY ONSUCCESS");

        for (Object b : results) {
            // Every element is cast to LockInfo, so any other type in results throws
            // ClassCastException here, before the screen changes.
            Log.e("Braletia SDK", "Braletia Scan Init Success -> " + ((LockInfo) b).name);
        }

        final GatewayScanner instance = listener.scanner;
        CreateGatewayStep2Activity activity = instance.activity;
        // Exactly one of the list and the empty text is shown.
        if (results.size() == 0) {
            activity.recyclerView.setVisibility(View.GONE);
            activity.noResultsView.setVisibility(View.VISIBLE);
        } else {
            activity.noResultsView.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);

            // A new layout manager and adapter replace any that an earlier run set.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            activity.recyclerView.setLayoutManager(layoutManager);
            RecyclerView.Adapter adapter = new GatewayListAdapter(results);
            activity.recyclerView.setAdapter(adapter);
        }
        SwipeRefreshLayout swipeRefresh = instance.activity.refreshLayout;

        // The refresh spinner is stopped in both branches, and a null refreshLayout is simply
        // skipped.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }
}
