/*
 * Ends a lock scan by running BraletiaSdk.stopAllScans and logging the name of every LockRecord
 * found. It then shows the outcome on the CreateSmartlockStep2Activity, which it reaches through
 * the listener's presenter. No results hides smartlockList and shows noResultsText. Any result
 * shows the list with a new vertical LinearLayoutManager and a SmartlockListAdapter over results.
 * It updates views, so it must be run on the main thread.
 */
package app.scan;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.access.adapter.SmartlockListAdapter;
import app.invite.SmartlockStep2Presenter;
import app.invite.SmartlockStep2Presenter.ScanListener;

import br.com.taldator.braletia.accessManagement.boundary.CreateSmartlockStep2Activity;
import br.com.taldator.braletia_android_sdk.BraletiaSdk;

import java.util.ArrayList;

public final class SmartlockScanRunnable implements Runnable {

    public final BraletiaSdk sdk;
    public final ScanListener callback;
    public final ArrayList results;

    public SmartlockScanRunnable(BraletiaSdk m, ScanListener scanCallback, ArrayList _results) {
        sdk = m;
        callback = scanCallback;
        results = _results;
    }

    @Override
    public final void run() {
        BraletiaSdk.stopAllScans(sdk);
        Log.e("BraletiaSDKBase", "Finished Scanning Locks");
        ScanListener listener = callback;

        Log.e("Braletia SDK", "BRALETIA SDK SCAN INIT LOCK ONSUCCESS");

        for (Object b : results) {
            // Elements are cast to LockRecord, so a list holding other types fails with
            // ClassCastException before any view changes.
            Log.e("Braletia SDK", "Braletia Scan Init Success -> " + ((LockRecord) b).name);
        }

        final SmartlockStep2Presenter instance = listener.presenter;
        CreateSmartlockStep2Activity activity = instance.activity;
        // Exactly one of the list and the empty text is shown.
        if (results.size() == 0) {
            activity.smartlockList.setVisibility(View.GONE);
            activity.noResultsText.setVisibility(View.VISIBLE);
        } else {
            activity.noResultsText.setVisibility(View.GONE);
            activity.smartlockList.setVisibility(View.VISIBLE);

            // Each run installs a fresh layout manager and adapter, replacing whatever an earlier
            // scan left.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            activity.smartlockList.setLayoutManager(layoutManager);
            RecyclerView.Adapter adapter = new SmartlockListAdapter(results);
            activity.smartlockList.setAdapter(adapter);
        }
        SwipeRefreshLayout swipeRefresh = instance.activity.refreshLayout;

        // The refresh indicator is turned off whether or not locks were found, and a null
        // refreshLayout is tolerated.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }
}
