/*
 * Screen where the user picks a Wi-Fi network and related settings for a door or smartlock passed
 * in the launching intent. It also holds the shared state that the listener classes in
 * app.listeners read and write. onCreate picks the target from the intent extras, binds the views
 * into public fields, wires the listeners and BLE callbacks with this activity as their common
 * context, registers a receiver for Wi-Fi scan results and starts the first scan. scanWifi shows a
 * blocking progress dialog and sets scanning. WifiScanReceiver then fills the network dropdown,
 * clears the flag and dismisses the dialog. The Bluetooth fields are not assigned here; closeGatt
 * and onPause release the GATT client and server.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.CallbackAdapter;

import app.listeners.BackClickListener;
import app.listeners.BleScanCallback;
import app.listeners.ConfigureWifiGattCallback;
import app.listeners.ConfigureWifiProgressListener;
import app.listeners.ConfigureWifiRetryClickListener;
import app.listeners.ConfigureWifiScanCallback;
import app.listeners.ConfigureWifiStartListener;
import app.listeners.ConfigureWifiSwitchListener;
import app.listeners.NoDeviceFoundTask;
import app.listeners.ResultCallbackListener;
import app.listeners.SmartlockGattCallback;
import app.listeners.WifiModeChangeListener;
import app.listeners.WifiProgressDismissRunnable;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.DoorJson;
import br.com.taldator.braletia.accessManagement.entity.SmartlockJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigureWifiActivity extends AppCompatActivity {

    public ProgressDialog loadingDialog;
    public Handler handler;
    public ConfigureWifiGattCallback gattCallback;
    public SmartlockGattCallback smartlockCallback;
    public BleScanCallback scanCallback;
    public NoDeviceFoundTask noDeviceTask;

    /**
     * Set in onCreate from whichever extra is present. True hides the advanced settings switch and
     * takes the title from smartlock instead of door.
     */
    public boolean isSmartlock = false;
    public DoorJson door;
    public SmartlockJson smartlock;
    public String wifiLabel = "Wifi";

    public RelativeLayout updateLayout;
    public RelativeLayout staticIpFields;
    public Switch staticIpSwitch;
    public Switch advancedSwitch;
    public TextView advancedText;

    public TextView warningIp;
    public EditText ipField;

    public EditText netmaskField;
    public TextView warningNetmask;

    public EditText gatewayField;
    public TextView warningGateway;

    public EditText networkField;

    public EditText dnsField;

    public TextView warningPassword;
    public EditText passwordField;

    public RelativeLayout advancedLayout;
    public TextView warningAvailableWifi;
    public AutoCompleteTextView wifiNamesView;
    public WifiManager wifiManager;
    public WifiScanReceiver wifiScanReceiver;
    /**
     * Holds this activity once onCreate takes the normal path. WifiScanReceiver and the
     * permissionsLauncher lambda use it as their Context.
     */
    public ConfigureWifiActivity activity;
    /**
     * True from scanWifi until the receiver handles one results broadcast. Broadcasts that arrive
     * while it is false are ignored, so only the first batch after each scanWifi call fills the
     * list.
     */
    public boolean scanning = false;
    /**
     * Each scanWifi call replaces this with a new dialog, and the receiver dismisses whichever
     * dialog is current.
     */
    public ProgressDialog progressDialog;
    public RadioGroup radioGroup;
    public TextView warningNetworkType;
    public ImageView backButton;
    public ImageView reloadButton;

    public static final int NO_REQUEST = 0;

    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity is started.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultCallbackListener(this, 0));

    /**
     * The grants are ANDed together. For example, {A: true, B: false} ends with isGranted false
     * and shows the warning toast. An empty result map counts as granted.
     */
    public final ActivityResultLauncher<String[]> permissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
        boolean isGranted = true;
        for (boolean granted : result.values()) {
            isGranted = isGranted && granted;
        }
        if (!isGranted) {
            Toast.makeText(activity, R.string.warning_necessary_permission, Toast.LENGTH_SHORT).show();
        }
    });

    /**
     * Results of activities launched through this launcher are handled by CallbackAdapter.
     */
    public final ActivityResultLauncher<Intent> intentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(this, 1));

    /**
     * Bluetooth handles shared with the scan and GATT callbacks; this class only reads and clears
     * them.
     */
    public BluetoothDevice device;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothGatt gatt;
    public BluetoothGattService gattService;
    public BluetoothGattServer gattServer;
    public BluetoothGattServerCallback gattServerCallback;
    public BluetoothGattCharacteristic deviceIdCharacteristic;
    /**
     * One characteristic handle per setting sent to the device, none of them assigned in this
     * class.
     */
    public BluetoothGattCharacteristic ssidCharacteristic;
    public BluetoothGattCharacteristic passwordCharacteristic;
    public BluetoothGattCharacteristic hiddenCharacteristic;
    public BluetoothGattCharacteristic ipCharacteristic;
    public BluetoothGattCharacteristic gatewayCharacteristic;
    public BluetoothGattCharacteristic dnsCharacteristic;
    public BluetoothGattCharacteristic proxyCharacteristic;
    public BluetoothGattCharacteristic portCharacteristic;
    public BluetoothGattCharacteristic securityTypeCharacteristic;
    public BluetoothGattCharacteristic secureCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_wifi);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // DOOR_EXTRA wins if both extras are present. With neither extra, the screen shows a
        // generic error and backs out before any view is touched, so past this point the matching
        // door or smartlock object has been read from the intent.
        if(getIntent().hasExtra("DOOR_EXTRA")) {
            isSmartlock = false;
            door = (DoorJson)getIntent().getSerializableExtra("DOOR_EXTRA");
        } else if(getIntent().hasExtra("SMARTLOCK_EXTRA")) {
            isSmartlock = true;
            smartlock = (SmartlockJson) getIntent().getSerializableExtra("SMARTLOCK_EXTRA");
        } else{
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_generic_message), Toast.LENGTH_SHORT).show();
            onBackPressed();
            // This return is needed because onBackPressed does not end onCreate, and the code
            // below dereferences door or smartlock.
            return;
        }

        // With STOP_LOADING_EXTRA the screen only dismisses an existing progress dialog. No views
        // are bound, no listeners or receiver are set up, no scan starts, and the view fields stay
        // null.
        if(getIntent().hasExtra("STOP_LOADING_EXTRA")) {
            if(progressDialog != null) runOnUiThread(new WifiProgressDismissRunnable(this));
        } else {

            backButton = (ImageView) this.findViewById(R.id.iv_back);
            reloadButton = (ImageView) this.findViewById(R.id.iv_reload_wifis);
            TextView doorName = (TextView) this.findViewById(R.id.tv_door_name);
            if(isSmartlock) doorName.setText(smartlock.getName());
            else doorName.setText(door.getName());
            wifiNamesView = (AutoCompleteTextView) this.findViewById(R.id.ac_available_wifi);
            warningAvailableWifi = (TextView) this.findViewById(R.id.tv_warning_available_wifi);
            passwordField = (EditText) this.findViewById(R.id.et_password);
            warningPassword = (TextView) this.findViewById(R.id.tv_warning_password);
            advancedSwitch = (Switch) this.findViewById(R.id.swt_advanced_config);
            advancedText = (TextView) this.findViewById(R.id.advanced_config_text);
            if(isSmartlock){
                advancedSwitch.setVisibility(View.GONE);
                advancedText.setVisibility(View.GONE);
            }else{
                advancedSwitch.setVisibility(View.VISIBLE);
                advancedText.setVisibility(View.VISIBLE);
            }


            ipField = (EditText) this.findViewById(R.id.et_ip);
            warningIp = (TextView) this.findViewById(R.id.tv_warning_ip);
            staticIpSwitch = (Switch) this.findViewById(R.id.swt_static_ip);
            staticIpFields = (RelativeLayout) this.findViewById(R.id.rl_static_ip_fields);

            netmaskField = (EditText) this.findViewById(R.id.et_netmask);
            warningNetmask = (TextView) this.findViewById(R.id.tv_warning_netmask);
            gatewayField = (EditText) this.findViewById(R.id.et_gateway);
            warningGateway = (TextView) this.findViewById(R.id.tv_warning_gateway);
            networkField = (EditText) this.findViewById(R.id.et_network);
            // The network and DNS warning views are only locals here and are not kept in fields.
            TextView warningNetwork = (TextView) this.findViewById(R.id.tv_warning_network);
            dnsField = (EditText) this.findViewById(R.id.et_dns_server);
            TextView warningDns = (TextView) this.findViewById(R.id.tv_warning_dns_server);
            // Created on the main thread, so anything posted to it runs on the UI thread.
            handler = new Handler();
            updateLayout = (RelativeLayout) this.findViewById(R.id.rl_update);
            advancedLayout = (RelativeLayout) this.findViewById(R.id.rl_advanced_config_fields);
            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            radioGroup = (RadioGroup) this.findViewById(R.id.radio_group);
            warningNetworkType = (TextView) this.findViewById(R.id.tv_warning_network_type);
            // Must be set before the receiver is registered, because WifiScanReceiver builds its
            // adapter with this reference.
            activity = this;

            this.gattCallback = new ConfigureWifiGattCallback(this);
            // The GATT server callback field holds a ConfigureWifiScanCallback. Every callback
            // receives this activity and works through its public fields.
            this.gattServerCallback = new ConfigureWifiScanCallback(this);
            this.noDeviceTask = new NoDeviceFoundTask(this);
            this.smartlockCallback = new SmartlockGattCallback(this);
            this.scanCallback = new BleScanCallback(this);

            backButton.setOnClickListener(new BackClickListener(this));

            updateLayout.setOnClickListener(new ConfigureWifiStartListener(this));

            advancedSwitch.setOnCheckedChangeListener(new ConfigureWifiProgressListener(this));

            staticIpSwitch.setOnCheckedChangeListener(new ConfigureWifiSwitchListener(this));

            Log.e(">>>>>>>>>>>>> ", "BEFORE WIFI BROADCAST");
            // Registered before scanWifi below, so the first results broadcast is not missed.
            this.wifiScanReceiver = new WifiScanReceiver();
            registerReceiver(this.wifiScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            Log.e(">>>>>>>>>>>>> ", "AFTER WIFI BROADCAST");

            reloadButton.setOnClickListener(new ConfigureWifiRetryClickListener(this));

            radioGroup.setOnCheckedChangeListener(new WifiModeChangeListener(this));

            scanWifi();
        }

    }

    /**
     * Static helper for the listener classes. It requires bluetoothAdapter to be set and stops
     * only the scan that was started with scanCallback.
     */
    public static void stopBleScan(ConfigureWifiActivity activity){
        activity.bluetoothAdapter.getBluetoothLeScanner().stopScan(activity.scanCallback);
    }

    /**
     * Disconnects the client before closing it, then nulls each handle, so a second call does
     * nothing. The server's services are cleared before the server closes.
     */
    public static void closeGatt(ConfigureWifiActivity activity){
        if (activity.gatt != null){
            activity.gatt.disconnect();
            activity.gatt.close();
            activity.gatt = null;
        }

        if (activity.gattServer != null) {
            activity.gattServer.clearServices();
            activity.gattServer.close();
            activity.gattServer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again after a pause. Any registration still active from onCreate is removed
        // first so the receiver is never registered twice.
        if (wifiScanReceiver != null) {
            try{
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, and the empty catch absorbs that.
                unregisterReceiver(wifiScanReceiver);
            }catch (Exception e){}
            registerReceiver(wifiScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        try{
            unregisterReceiver(wifiScanReceiver);
        }catch (Exception e){}
        // Only the GATT server is released on pause; the client in gatt stays open until closeGatt
        // runs.
        if (gattServer != null) {
            gattServer.clearServices();
            gattServer.close();
            gattServer = null;
        }
    }

    /**
     * Can be called again to rescan. Pressing Cancel only dismisses the dialog and leaves scanning
     * true, so the next results broadcast still fills the list.
     */
    public final void scanWifi(){
        scanning = true;
        // Switches Wi-Fi on first, with a long toast, when it is off.
        if(!wifiManager.isWifiEnabled()) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.wifi_disabled_turning_on), Toast.LENGTH_LONG).show();
            wifiManager.setWifiEnabled(true);
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.searching_wifi_network));
        // Back presses and outside taps cannot close the dialog, so only the Cancel button or a
        // results broadcast dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                progressDialog.dismiss();
            }
        });
        progressDialog.show();

        // The return value of startScan is not checked; the dialog stays up until a results
        // broadcast arrives or Cancel is pressed.
        wifiManager.startScan();
    }

    /**
     * A non-static inner class, so it can read wifiManager, scanning, the views and progressDialog
     * of the enclosing activity.
     */
    public final class WifiScanReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context c, Intent intent) {
            if(scanning) {
                List<ScanResult> results = wifiManager.getScanResults();
                List<String> names = new ArrayList<>();
                // Keeps the strongest signal level seen for each SSID
                Map<String, Integer> netWorks = new HashMap<>();
                for (ScanResult rst : results) {
                    String name = rst.SSID;
                    // Results with an empty SSID are skipped.
                    if (!name.isEmpty()) {
                        // A higher level (less negative dBm) wins. For example, "Home" at -70 and
                        // then "Home" at -50 leaves Home mapped to -50, and each SSID appears
                        // once.
                        if (!netWorks.containsKey(name))
                            netWorks.put(name, rst.level);
                        else {
                            int level = rst.level;
                            if (netWorks.get(name) < level) netWorks.put(name, rst.level);
                        }

                    }
                }

                // The prompt is added first so it is always item 0. The SSIDs follow in HashMap
                // iteration order, not sorted by name or signal.
                names.add(getResources().getString(R.string.choose_a_network));
                names.addAll(netWorks.keySet());

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, names);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                wifiNamesView.setAdapter(adapter);
                // The dialog is dismissed and scanning cleared, so later broadcasts are ignored
                // until the next scanWifi call.
                progressDialog.dismiss();
                scanning = false;
            }
        }
    }
}
