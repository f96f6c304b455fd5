/*
 * Second step of adding a smartlock. It builds the server client and the presenter, reads the
 * chosen place from the launching intent, and binds the list, the empty-state text and the
 * pull-to-refresh view. It then starts a lock scan right away. When a KeyHolder event arrives
 * through EventBus, the tapped lock's name and serial are forwarded to
 * CreateSmartlockStep3Activity together with the re-serialized place. Three result launchers are
 * registered as fields, and the multiple-permissions one starts the scan again when every
 * requested permission comes back granted.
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

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import app.lock.holder.KeyHolder;

import io.realm.Realm;

import app.listeners.CreateSmartlockStep2RefreshListener;
import app.listeners.ResultCallbackListener;

import network.RetrofitFactory;

import permissions.PermissionResultListener;

import app.invite.SmartlockStep2Presenter;

import records.PlaceRealm;

import retrofit2.Retrofit;

import app.scan.LockRecord;

import base.BaseActivity;

import com.google.gson.Gson;

public class CreateSmartlockStep2Activity extends BaseActivity {

    public static final int NONE = 0;

    public RecyclerView smartlockList;

    public TextView noResultsText;

    public SwipeRefreshLayout refreshLayout;

    /**
     * Created in onCreate from this activity, the server interface and the application's Realm;
     * onDestroy clears its realmStore reference.
     */
    public SmartlockStep2Presenter presenter;

    /**
     * Null when the intent has no extras or no selectedPlace string, because Gson returns null for
     * null input; it is forwarded to step 3 as JSON either way.
     */
    public PlaceRealm selectedPlace;

    @Override
    public final boolean hasNavigation() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_smartlock_step_2);

        Retrofit retrofit = RetrofitFactory.build(new Retrofit.Builder()
                .baseUrl("https://api.lockservice.example/"));

        BraletiaServer server = retrofit.create(BraletiaServer.class);

        Realm realm = ((ApplicationApp) getApplication()).realm;

        this.presenter = new SmartlockStep2Presenter(this, server, realm);

        Gson jsonParser = new Gson();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String place = bundle.getString("selectedPlace", null);

            selectedPlace = (PlaceRealm) jsonParser.fromJson(place, PlaceRealm.class);
        }

        smartlockList = (RecyclerView) findViewById(R.id.recycler_view);
        noResultsText = (TextView) findViewById(R.id.tv_no_results);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_smartlocks);

        // The scan starts as soon as the views are bound, before the refresh listener is attached,
        // so scanning does not wait for a pull gesture.
        presenter.startLockScan();

        refreshLayout.setOnRefreshListener(new CreateSmartlockStep2RefreshListener(this));
    }

    @Override
    public final void onDestroy() {
        // Clearing realmStore before the base teardown leaves the presenter without its Realm
        // reference once the screen is gone.
        if (presenter != null) {
            presenter.realmStore = null;
        }
        super.onDestroy();
    }

    /**
     * EventBus calls this for each posted KeyHolder while this subscriber is registered; the
     * holder's LockRecord supplies the name and serial.
     */
    @Subscribe
    public void onSmartlockClick(KeyHolder viewHolder) {
        LockRecord smartlock = viewHolder.key;

        Intent intent = new Intent(this, CreateSmartlockStep3Activity.class);

        Log.e("===============", "SELECTED SMARTLOCK NAME = " + smartlock.name);

        intent.putExtra("selectedPlace", new Gson().toJson(selectedPlace));
        intent.putExtra("smartlockName", smartlock.name);
        // The serial travels under the key smartlockAddress, and step 3 reads it back into
        // LockRecord.serial.
        intent.putExtra("smartlockAddress", smartlock.serial);
        startActivity(intent);
    }

    // ################## PERMISSION CHECK ##################


    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new PermissionResultListener(this, 1));

    /**
     * Launchers are created in field initializers, which run during construction and therefore
     * before the activity starts, as registerForActivityResult requires.
     */
    public final ActivityResultLauncher<String[]> multiplePermissionsLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
                // Scanning starts only when every requested permission was granted.
                boolean isGranted = true;
                // The results are AND-folded: {BLUETOOTH_SCAN=true, BLUETOOTH_CONNECT=false} gives
                // false and a toast, while an empty result map leaves it true and starts the scan.
                for (Boolean permission : result.values()) {
                    isGranted = isGranted && permission;
                }
                if (!isGranted) {
                    Toast.makeText(this.getBaseContext(), R.string.warning_necessary_permission, Toast.LENGTH_SHORT).show();
                } else {
                    presenter.startLockScan();
                }
            });

    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ResultCallbackListener(this, 2));

}
