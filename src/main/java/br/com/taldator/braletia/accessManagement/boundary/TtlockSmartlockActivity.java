/*
 * Shows the actions available for one smartlock, whose data arrives as a JSON string extra and is
 * parsed into smartlockJson. onCreate maps the action rows and gives each its own click listener.
 * It also builds a presenter once from a Retrofit server interface and a Realm instance that this
 * activity owns and closes in onDestroy. The public show and hide methods turn numeric error and
 * result codes into toasts, permission requests or a Bluetooth enable request. The three launchers
 * used for those requests are registered when the activity object is constructed.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.TtlockSmartlockJson;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import app.access.adapter.ActionClickListener;

import base.BaseActivity;

import callbacks.LocationPermissionCallback;

import io.realm.Realm;

import app.listeners.SmartlockBackClickListener;
import app.listeners.TtlockOpenClickListener;
import app.listeners.TtlockPasswordTypeClickListener;
import app.listeners.TtlockSmartlockConnectClickListener;
import app.listeners.TtlockSmartlockPrivacyClickListener;
import app.listeners.TtlockSmartlockRemoteClickListener;
import app.listeners.ResultCallbackListener;

import network.RetrofitFactory;

import app.invite.TtlockSmartlockPresenter;

import retrofit2.Retrofit;

import app.util.UrlUtils;

import com.google.gson.Gson;
import app.listeners.CancelDialogClickListener;

public class TtlockSmartlockActivity extends BaseActivity {

    public static final int defaultCode = 0;

    public ProgressBar progressBar;
    public ImageView backButton;
    public RelativeLayout openRemoteLayout, createPasswordLayout, syncClockLayout, configurePrivacyLayout,
    configureOpenRemoteLayout, deleteLayout;

    public TtlockSmartlockJson smartlockJson;
    public TtlockSmartlockPresenter presenter;
    private Realm realm;
    /**
     * This field is assigned only at the end of onCreate; the toasts in the show methods and in
     * the permission callback use it as their context, so they rely on onCreate having run.
     */
    public TtlockSmartlockActivity activity;

    /**
     * The launchers are created in field initializers because AndroidX requires
     * registerForActivityResult to be called before the activity reaches the STARTED state.
     */
    public final ActivityResultLauncher<String> requestLocationPermission =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    new LocationPermissionCallback(this, 4));

    public final ActivityResultLauncher<String[]> requestBluetoothPermissions =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                // All requested permissions must be granted. For example, BLUETOOTH_SCAN granted
                // and BLUETOOTH_CONNECT denied gives true && false, so the warning toast is shown;
                // an empty result map leaves the flag true and shows nothing.
                boolean allPermissionsGranted = true;
                for (Boolean isGranted : result.values()) {
                    allPermissionsGranted = allPermissionsGranted && isGranted;
                }

                if (!allPermissionsGranted) {
                    Toast.makeText(activity, R.string.warning_necessary_permission, Toast.LENGTH_SHORT)
                            .show();
                }
            });

    public final ActivityResultLauncher<Intent> enableBluetoothLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ResultCallbackListener(this, 4));

    @Override
    public final boolean hasNavigation() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ttlock_smartlock);

        // Mapping
        backButton = findViewById(R.id.iv_back);
        openRemoteLayout = findViewById(R.id.rl_open_remote);
        createPasswordLayout = findViewById(R.id.rl_create_password);
        syncClockLayout = findViewById(R.id.rl_sync_clock);
        configurePrivacyLayout = findViewById(R.id.rl_configure_privacy);
        configureOpenRemoteLayout = findViewById(R.id.rl_configure_open_remote);
        deleteLayout = findViewById(R.id.rl_delete);
        new Handler();
        progressBar = findViewById(R.id.pg_ttlock_smartlock_progress);

        // Listeners
        backButton.setOnClickListener(new SmartlockBackClickListener(this));
        openRemoteLayout.setOnClickListener(new TtlockOpenClickListener(this));
        createPasswordLayout.setOnClickListener(new TtlockPasswordTypeClickListener(this));
        syncClockLayout.setOnClickListener(new TtlockSmartlockConnectClickListener(this));
        configurePrivacyLayout.setOnClickListener(new TtlockSmartlockPrivacyClickListener(this));
        configureOpenRemoteLayout.setOnClickListener(new TtlockSmartlockRemoteClickListener(this));
        deleteLayout.setOnClickListener(new ActionClickListener(this, 8));

        // presenter is null for a newly created instance, so one Retrofit service and one Realm
        // instance are made per activity instance.
        if (presenter == null) {
            Retrofit retrofit = RetrofitFactory.build(UrlUtils.baseUrl("https://server.example/"));
            realm = Realm.getDefaultInstance();
            presenter = new TtlockSmartlockPresenter(this, retrofit
                    .create(BraletiaServer.class), realm);
        }

        Gson jsonParser = new Gson();
        Bundle b = getIntent().getExtras();
        // With no extras, smartlockJson stays null; a missing SMARTLOCK_EXTRA key hands null to
        // Gson instead of a JSON string.
        if (b != null) {
            smartlockJson = (TtlockSmartlockJson) jsonParser.fromJson(b.getString("SMARTLOCK_EXTRA", null),
                    TtlockSmartlockJson.class);
        }

        activity = this;
    }

    @Override
    protected void onDestroy() {
        // Clearing the field after close means the null check skips an instance that is already
        // closed.
        if (realm != null) {
            realm.close();
            realm = null;
        }
        super.onDestroy();
    }

    // Codes 4, 5 and 6 ask for the missing Bluetooth permissions, location permission or Bluetooth itself
    public void showSmartlockError(int errorCode) {
        // The runtime permissions BLUETOOTH_SCAN and BLUETOOTH_CONNECT exist only from Android 12
        // (API S), so on older versions code 4 does nothing. Codes 0 to 3 and 7 only show a
        // failure toast, and any other code is ignored.
        if (errorCode == 4) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                String[] permissions = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
                requestBluetoothPermissions.launch(permissions);
            }
        } else if (errorCode == 5) {
            // Code 5 requests fine location, and the answer goes to the LocationPermissionCallback
            // registered above.
            requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION);
        } else if (errorCode == 6) {
            // ACTION_REQUEST_ENABLE asks the system to show its own prompt for turning Bluetooth
            // on; the outcome goes to the callback registered with enableBluetoothLauncher.
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            enableBluetoothLauncher.launch(enableBtIntent);
        } else if (errorCode == 3) {
            Toast.makeText(activity, R.string.smartlock_not_found, Toast.LENGTH_LONG).show();
        } else if (errorCode == 0) {
            Toast.makeText(activity, R.string.smartlock_delete_failed, Toast.LENGTH_SHORT).show();
        } else if (errorCode == 1) {
            Toast.makeText(activity, R.string.ttlock_smartlock_sync_clock_failure, Toast.LENGTH_LONG)
                    .show();
        } else if (errorCode == 2) {
            Toast.makeText(activity, R.string.ttlock_smartlock_config_privacy_mode_failure,
                    Toast.LENGTH_SHORT).show();
        } else if (errorCode == 7) {
            Toast.makeText(activity, R.string.ttlock_smartlock_config_open_remote_mode_failure,
                    Toast.LENGTH_LONG).show();
        }
    }

    // 0: success, 1: not authorized, 2: no gateway, 6: remote opening not allowed now
    public void showActionResult(int result) {
        // Any value not listed above, for example 3, falls through to the generic error message.
        if (result == 1) {
            Toast.makeText(activity, getResources().getString(R.string.not_authorized),
                    Toast.LENGTH_SHORT).show();
        } else if (result == 2) {
            Toast.makeText(activity,
                    getResources().getString(R.string.ttlock_smartlock_not_connected_to_any_gateway),
                    Toast.LENGTH_SHORT).show();
        } else if (result == 0) {
            Toast.makeText(activity, getResources().getString(R.string.action_success),
                    Toast.LENGTH_SHORT).show();
        } else if (result == 6) {
            Toast.makeText(activity,
                    getResources().getString(R.string.open_remote_not_allowed_for_this_time),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, getResources().getString(R.string.error_generic_message),
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void hideProgress() {
        // The null check lets this run even if the progress bar has not been mapped yet.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void showVersionDialog(String version, String appName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View customLayout = getLayoutInflater().inflate(R.layout.about_dialog, null);
        // The dialog shows the custom about layout with the given version in its tv_version text
        // view.
        builder.setView(customLayout);
        TextView text = (TextView) customLayout.findViewById(R.id.tv_version);
        text.setText(version);
        builder.create();
        // add a button
        builder.setPositiveButton(getResources().getString(R.string.ok_button), new CancelDialogClickListener());
        // show() builds and displays a new dialog from the builder as it stands, so the OK button
        // added after create() is part of it.
        builder.show();
    }

}
