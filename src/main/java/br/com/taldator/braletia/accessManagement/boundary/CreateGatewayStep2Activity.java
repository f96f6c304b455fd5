/*
 * Second step of gateway creation. It scans for gateways and forwards the place chosen in step 1,
 * together with the tapped gateway's name and serial, to step 3. The place arrives as JSON under
 * selectedPlace and is parsed back into a PlaceRealm. GatewayScanner starts in onCreate, and
 * starts again once every permission requested through permissionsLauncher is granted.
 * Pull-to-refresh goes to GatewayStep2RefreshListener, and onDestroy detaches the scanner from the
 * activity.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseActivity;
import app.ui.listeners.CallbackAdapter;
import app.invite.GatewayScanner;
import app.listeners.GatewayStep2RefreshListener;
import app.listeners.ResultCallbackListener;
import app.lock.holder.SessionHolder;
import records.PlaceRealm;
import app.scan.LockInfo;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;
import app.util.UrlUtils;

public class CreateGatewayStep2Activity extends BaseActivity {

    public final static int NO_REQUEST = 0;

    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultCallbackListener(this, 1));
    /**
     * The scan restarts only when every requested permission is granted. For example, {A: true, B:
     * true} restarts it, while any false only shows the warning toast.
     */
    public final ActivityResultLauncher<String[]> permissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
        boolean isGranted = true;
        for (boolean granted : result.values()) {
            isGranted = isGranted && granted;
        }
        if (!isGranted) {
            Toast.makeText(getBaseContext(), R.string.warning_necessary_permission, Toast.LENGTH_SHORT).show();
        } else {
            this.scanner.startGatewayScan();
        }
    });
    public final ActivityResultLauncher<Intent> intentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(this, 2));

    public PlaceRealm selectedPlace;
    public GatewayScanner scanner;

    public RecyclerView recyclerView;
    public TextView noResultsView;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_gateway_step_2);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlUtils.serverUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        scanner = new GatewayScanner(this,((ApplicationApp)getApplication()).realm);

        Gson gson = new Gson();
        Bundle bundle = getIntent().getExtras();
        // Without extras, selectedPlace stays null. A bundle without the key hands null to
        // fromJson, which Gson returns as null.
        if(bundle != null){
            String jsonPlace;
            jsonPlace = bundle.getString("selectedPlace",null);
            selectedPlace = (PlaceRealm) gson.fromJson(jsonPlace, PlaceRealm.class);
        }
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        noResultsView = (TextView) this.findViewById(R.id.tv_no_results);
        refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.srl_gateways);

        // Scanning starts right away, before the refresh listener is attached.
        scanner.startGatewayScan();

        refreshLayout.setOnRefreshListener(new GatewayStep2RefreshListener(this));
    }

    @Override
    public final boolean hasNavigation() {
        return true;
    }

    @Override
    public final void onDestroy() {
        if (scanner != null) scanner.activity = null;
        super.onDestroy();
    }

    /**
     * The gateway's serial travels under the key gatewayAddress, which step 3 reads back as the
     * serial.
     */
    @Subscribe
    public void onGatewayClick(SessionHolder sessionHolder) {
        LockInfo session = sessionHolder.session;
        Intent intent = new Intent(this,CreateGatewayStep3Activity.class);

        Log.e("===============", "SELECTED GATEWAY NAME = "+session.name);

        intent.putExtra("selectedPlace", new Gson().toJson(selectedPlace));
        intent.putExtra("gatewayName",session.name);
        intent.putExtra("gatewayAddress",session.serial);
        startActivity(intent);
    }
}
