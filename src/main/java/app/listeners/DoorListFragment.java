/*
 * Shows the places whose profile role is one of three listed roles as a list of place rows
 * followed by their doors and locks, and reacts to Bluetooth key events. onCreateView builds the
 * presenter, wires the list and fills it from stored profiles through refreshUserList, which feeds
 * updateAdapter. updatePlaceAndDevices later swaps in a place with its devices and rebuilds the
 * flat adapter list. onResume takes over the shared BleKeyConnection instance and makes this
 * fragment its listener; onPause stops scanning and disconnects; onDestroy severs the references
 * back to this fragment. Bluetooth callbacks switch to the UI thread before showing messages, and
 * showErrorCode turns numeric codes into toasts or permission and enable requests.
 */
package app.listeners;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.access.adapter.DoorListAdapter;
import app.access.adapter.StartTimeClickListener;
import app.ble.BleKeyConnection;
import app.ble.DeviceStateListener;
import app.core.CounterState;
import app.invite.AccessDataPresenter;
import app.braletia.open.MainFragment;
import app.braletia.open.NavigationHost;
import network.RetrofitFactory;
import app.permissions.PermissionResultCallback;
import app.persistence.UserStore;
import app.startup2.ContextEventRunnable;
import records.PlaceRealm;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.DoorJson;
import br.com.taldator.braletia.accessManagement.entity.PlaceAndDevicesJson;
import br.com.taldator.braletia.accessManagement.entity.PlaceJson;
import br.com.taldator.braletia.accessManagement.entity.SmartlockJson;
import br.com.taldator.braletia.accessManagement.entity.TtlockGatewayJson;
import br.com.taldator.braletia.accessManagement.entity.TtlockSmartlockJson;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.userManagement.entity.UserJson;
import br.com.taldator.braletia_android_sdk.BraletiaSdk;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Retrofit;

public class DoorListFragment extends MainFragment implements BaseView, DeviceStateListener {

    public RecyclerView recyclerView;
    public TextView emptyText;
    public SwipeRefreshLayout swipeRefresh;
    public FloatingActionButton createButton;
    public ProgressBar progressBar;
    public View rootView;
    public DoorListAdapter adapter;
    public AccessDataPresenter presenter;
    /**
     * Place entries in display order. refreshUserList replaces the list, updatePlaceAndDevices
     * overwrites single entries, and updateAdapter flattens it into adapter rows.
     */
    public ArrayList<PlaceAndDevicesJson> places;
    /**
     * Set in onResume from the shared BleKeyConnection.instance and cleared in onDestroy and
     * onDetach; onPause uses the value onResume set.
     */
    public BleKeyConnection bleManager;

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. It asks for one runtime permission (showErrorCode code 5
     * passes fine location) and hands the outcome to PermissionResultCallback.
     */
    public final ActivityResultLauncher<String> enableBluetoothLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new PermissionResultCallback(this, 2)
    );

    /**
     * Asks for several permissions at once; showErrorCode code 4 uses it.
     */
    public final ActivityResultLauncher<String[]> permissionsLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public final void onActivityResult(Map<String, Boolean> result) {
                    // ANDs every grant result, so a single denial is enough for the warning toast;
                    // an empty result map counts as all granted and shows nothing.
                    boolean allPermissionsGranted = true;
                    for (Boolean isGranted : result.values()) {
                        allPermissionsGranted = allPermissionsGranted && isGranted;
                    }
                    if (!allPermissionsGranted) {
                        Toast.makeText(context, R.string.warning_necessary_permission, Toast.LENGTH_SHORT).show();
                    }
                }
            });

    /**
     * Starts an activity for its result; showErrorCode code 6 sends the system enable-Bluetooth
     * request through it, and ResultCallbackListener receives the outcome.
     */
    public final ActivityResultLauncher<Intent> bluetoothLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallbackListener(
                            this,
                            3
                    )
            );

    /**
     * Chooses which of selectedSmartlock or selectedDoor notifySelection reports to the navigation
     * host.
     */
    public boolean useSmartlock = false;

    public DoorJson selectedDoor = null;

    public SmartlockJson selectedSmartlock = null;

    public static final int DEFAULT_FLAG = 0;

    public DoorListFragment() {
        super();
        // Obtains the SDK singleton early; it is initialised with the stored user's data later, in
        // onCreateView.
        BraletiaSdk.getInstance();
    }

    /**
     * Replaces the entry equal to the given place (by equals) and rebuilds the rows. When no entry
     * matches, indexOf gives -1, set throws, and the catch only logs the place name, leaving the
     * list unchanged; a null places list ends in the same log.
     */
    public final void updatePlaceAndDevices(PlaceAndDevicesJson placeAndDevices) {
        try {
            int pos = places.indexOf(placeAndDevices);
            places.set(pos, placeAndDevices);
            updateAdapter();
        } catch (Exception e) {
            Log.e("&&&&&&&&&&&&&&&&&&&&&&", "DoorListFragment updatePlaceAndDevicesInRecyclerView - Place not found - " + placeAndDevices.getName());
        }
    }

    /**
     * Asks the system to turn Bluetooth on with request code 1; skipped when detached, because
     * starting an activity needs a host.
     */
    public final void onBluetoothDisabled() {
        if (isAdded()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
        }
    }

    @Override
    public final void onDeviceChanged(String qrcode, boolean hasExpired)  {
        // Each BLE callback that touches the UI checks isAdded first, since getActivity and
        // getResources need an attached fragment.
        if (isAdded()) {
            // BLE callbacks may arrive off the main thread, so the toast and the event posting run
            // on the UI thread; the qrcode and message reach the application's handler as a
            // ContextEventRunnable.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(context, getResources().getString(R.string.not_neraby_devices_by_door), Toast.LENGTH_SHORT).show();
                    ApplicationApp application = (ApplicationApp) context.getApplicationContext();
                    String message = getResources().getString(R.string.event_unable_to_find_device_by_door);
                    application.handler.post(new ContextEventRunnable(3, application, qrcode, message));
                }
            });
        }
    }

    @Override
    public final void onDisconnected() {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(context, getResources().getString(R.string.not_authorized_open_by_door), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public final void onReady() {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(context, getResources().getString(R.string.user_authorized_open_by_door), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public final void onMessage(String message) {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public final void onConnecting() {
    }

    public final void onConnectionFailed() {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(context, getResources().getString(R.string.communication_problem_open_by_door), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public final void onError(String qrcode) {
        // Works like onDeviceChanged, but the toast asks the user to restart Bluetooth and that
        // text is posted as the event message.
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(context, getResources().getString(R.string.please_restart_your_ble), Toast.LENGTH_SHORT).show();
                    ApplicationApp application = (ApplicationApp) context.getApplicationContext();
                    String message = getResources().getString(R.string.restart_bluetooth_event_by_door);
                    application.handler.post(new ContextEventRunnable(3, application, qrcode, message));
                }
            });
        }
    }

    @Override
    public final void onTimeout() {
        if (isAdded()) {
            // Shows a plain message dialog with no buttons; a touch outside closes it.
            AlertDialog builder = new AlertDialog.Builder(context)
                    .create();
            builder.setMessage(getResources().getString(R.string.device_not_found));
            builder.setCanceledOnTouchOutside(true);
            builder.show();
        }
    }

    @Override
    public final void onCancel() {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(context, getResources().getString(R.string.communication_problem_open_by_door), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the context in the inherited field that the toasts, dialogs and SDK init use; it
        // is set here, before onCreateView runs.
        this.context = context;
        Log.e("-----------------------", "DoorListFragment onAttach "  + " getId() " + this.getId());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("-----------------------", "DoorListFragment onCreateView"  + " getId() " + this.getId());
        // A view kept from an earlier onCreateView is first detached from its old parent, so it
        // can be returned again without already having a parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        try {
            rootView = inflater.inflate(R.layout.fragment_device_list, container, false);
        } catch (InflateException e) {
            // A view kept from an earlier creation is reused; with none, the error is passed on.
            if (rootView == null)
                throw e;
        }

        setHasOptionsMenu(true);

        // The presenter needs the Retrofit service and the application's realm, and it must exist
        // before refreshUserList, which reads presenter.accessStore.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.service.example/");
        Retrofit retrofit = RetrofitFactory.build(builder);

        BraletiaServer server = retrofit.create(BraletiaServer.class);
        presenter = new AccessDataPresenter(this, server, ((ApplicationApp) getActivity().getApplication()).realm);

        emptyText = rootView.findViewById(R.id.tv_no_results);
        swipeRefresh = rootView.findViewById(R.id.srl_doors);
        createButton = rootView.findViewById(R.id.fab_create_device);
        progressBar = rootView.findViewById(R.id.pg_door_list_action_progress);

        // Pull-to-refresh and the create button are wired through separate listener classes that
        // hold this fragment.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
        createButton.setOnClickListener(new StartTimeClickListener(this, 7));

        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new DoorListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Called only after the setup above because it uses presenter, adapter, recyclerView,
        // emptyText and swipeRefresh, all assigned before this line.
        refreshUserList();

        // Starts the SDK singleton with the stored user's id as a string and the user's mobile
        // token, so a user must already be stored when this view is created.
        UserStore userStore = new UserStore(((ApplicationApp) getActivity().getApplication()).realm, 2);
        UserJson user = userStore.loadUser();
        BraletiaSdk accessSdk = BraletiaSdk.getInstance(); //Singleton
        accessSdk.init(context, String.valueOf(user.getId()), user.getMobileToken(), Boolean.FALSE);

        return rootView;
    }

    @Override
    public final void onDestroy() {
        Log.e("-----------------------", "DoorListFragment onDestroy"  + " getId() " + this.getId());
        // Breaks the links from adapter, presenter and BLE connection back to this fragment.
        // Clearing BleKeyConnection.instance makes the next onResume build a new connection
        // instead of reusing this one.
        if (adapter != null)
            adapter.listener = null;
        if (presenter != null) {
            presenter.view = null;
            presenter.presenter = null;
            presenter.server = null;
            presenter.placePresenter = null;
            presenter.doorPresenter = null;
            presenter.ttlockSmartlockStore = null;
            presenter.ttlockGatewayStore = null;
        }
        if (bleManager != null) {
            BleKeyConnection.instance = null;
            bleManager.listener = null;
            bleManager.context = null;
        }
        bleManager = null;
        presenter = null;
        adapter = null;
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        // Drops only the fragment's own reference; the shared instance is cleared in onDestroy.
        bleManager = null;
        Log.e("-----------------------", "DoorListListFragment onDetach "  + " getId() " + this.getId());
        super.onDetach();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.e("-----------------------", "DoorListFragment onPause"  + " getId() " + this.getId());
        // Stops scanning and closes connections while the fragment is not in front, using the
        // connection onResume assigned.
        bleManager.stopScanning();
        bleManager.disconnectAll();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled, and only the first grant result is read.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted.
                } else {
                    // A denial, or a cancelled request with empty results, shows a Bluetooth
                    // permission warning that a touch outside closes.
                    AlertDialog builder = new AlertDialog.Builder(context)
                            .create();
                    builder.setMessage(getResources().getString(R.string.warning_bluetooth_permission));
                    builder.setCanceledOnTouchOutside(true);
                    builder.show();
                }
                return;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.e("++++++++++++++", "DoorListFragment -> " + "OnResume()");
        // The connection is shared through a static instance and is created only when none exists;
        // either way this fragment becomes its listener, so its events come here.
        if (BleKeyConnection.instance == null)
            BleKeyConnection.instance = new BleKeyConnection(this, context);
        bleManager = BleKeyConnection.instance;
        bleManager.listener = this;
        // When CounterState reports its values equal, setTabEnabled(false) is called.
        if (CounterState.getInstance().areEqual())
            setTabEnabled(false);
    }

    @Override
    public final void onFinish() {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(context, getResources().getString(R.string.ble_communication_problem), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public final void onHostAttached(NavigationHost host) {
    }

    @Override
    public final void setTabEnabled(boolean enable) {
        Log.e("-----------------------", "DoorListListFragment updateData"  + " isAdded() " + isAdded() + " getId() " + this.getId());
        Log.e("-----------------------", "DoorListListFragment updateData"  + " (srl_doors != null) " + (swipeRefresh != null) + " getId() " + this.getId());
        Log.e("-----------------------", "DoorListListFragment updateData"  + " (srl_doors.isRefreshing()) " + (swipeRefresh != null ? swipeRefresh.isRefreshing() : "NULL") + " getId() " + this.getId());
        isAdded();
    }

    /**
     * Maps a result code to feedback: 0 gives a short success toast, 1 an attention alert for not
     * authorized, 6 an attention alert that remote opening is not allowed at this time, and any
     * other code, for example 3, the generic error alert.
     */
    public final void showResultMessage(int result) {
        switch (result) {
            case 0:
                Toast.makeText(context, getResources().getString(R.string.action_success), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                showAlert(getResources().getString(R.string.atention), getResources().getString(R.string.not_authorized));
                break;
            case 6:
                showAlert(getResources().getString(R.string.atention), getResources().getString(R.string.open_remote_not_allowed_for_this_time));
                break;
            default:
                showAlert(getResources().getString(R.string.error_title), getResources().getString(R.string.error_generic_message));
                break;
        }
    }

    /**
     * Resolves host from the activity when it is missing and the fragment is attached. Only the
     * selection matching useSmartlock is sent, with the other argument null; nothing is sent when
     * that selection is null or no host is found.
     */
    public final void notifySelection() {
        if ((host == null) && isAdded()) {
            if (getActivity() != null)
                host = (NavigationHost) getActivity();
        }
        if (host != null) {
            if (useSmartlock) {
                if (selectedSmartlock != null)
                    host.showDoorState(true, null, selectedSmartlock);
            } else {
                if (selectedDoor != null)
                    host.showDoorState(false, selectedDoor, null);
            }
        }
    }

    public final void refreshUserList() {

        //Verifica papeis e recupera todos os lugares relacionados
        ArrayList<PlaceRealm> allPlaces = new ArrayList<>();
        // Keeps only profiles whose subtitle equals one of three role names; a profile with a null
        // subtitle is logged and left out.
        ArrayList<PlaceRealm> profiles = (ArrayList<PlaceRealm>) presenter.accessStore.getAll();
        for(PlaceRealm profile: profiles) {
            if ((profile.getSubtitle() != null) && (profile.getSubtitle().equals("Super Usu\u00e1rio") || profile.getSubtitle().equals("Administrador") || profile.getSubtitle().equals("Funcion\u00e1rio"))) {
                allPlaces.add(profile);
            }

            if (profile.getSubtitle() == null){
                Log.e(">>>>>> ", "User Role Null - " + profile.getName());
            }

        }

        // Each kept profile becomes a collapsed place entry carrying only its id and name; device
        // lists are left for updatePlaceAndDevices to supply.
        places = new ArrayList<>();

        if (allPlaces.size() > 0) {
            for(PlaceRealm aPlace: allPlaces) {
                PlaceAndDevicesJson placeAndDevicesToShow = new PlaceAndDevicesJson();
                placeAndDevicesToShow.setId(aPlace.getPlaceId());
                placeAndDevicesToShow.setName(aPlace.getName());
                placeAndDevicesToShow.setIsExpanded(false);
                places.add(placeAndDevicesToShow);
            }
            updateAdapter();
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
        } else {
            // With no matching profile the adapter gets an empty list and the empty-text view is
            // shown in place of the list.
            adapter.items = new ArrayList<>();
            adapter.refresh();
            recyclerView.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.VISIBLE);
        }
        // The refresh spinner is stopped after either outcome, but only while the fragment is
        // attached.
        if (isAdded())
            swipeRefresh.setRefreshing(false);
    }

    /**
     * Touches outside do not close this dialog; its neutral OK button dismisses it through
     * DialogDismissListener.
     */
    public final void showAlert(String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.ok_button), new DialogDismissListener(alertDialog));
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Turns a numeric code into feedback or a request: 0 to 3 show toasts, with the not-found ones
     * shown longer; 4 to 6 start permission or enable-Bluetooth flows; any other code does
     * nothing.
     */
    public final void showErrorCode(int errorCode) {
        switch (errorCode) {
            case 0:
                Toast.makeText(context, R.string.gateway_delete_failed, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(context, R.string.gateway_not_found, Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(context, R.string.smartlock_delete_failed, Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(context, R.string.smartlock_not_found, Toast.LENGTH_LONG).show();
                break;
            case 4:
                // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from Android
                // 12 (API S), so older versions skip the request.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                    return;
                String[] perms = { Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT };
                permissionsLauncher.launch(perms);
                break;
            case 5:
                // Fine location is requested through the single-permission launcher, whose result
                // goes to PermissionResultCallback.
                enableBluetoothLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
                break;
            case 6:
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                bluetoothLauncher.launch(enableBtIntent);
                break;
        }
    }

    /**
     * Flattens places into adapter rows: for each place a fresh PlaceJson header copying id, name
     * and expanded state, then its doors, smartlocks, ttlock smartlocks and ttlock gateways in
     * that order, skipping null lists. A place with two doors and one gateway gives four rows:
     * header, door, door, gateway.
     */
    public final void updateAdapter(){
        ArrayList<Object> itemsToAdd = new ArrayList<>();
        for (PlaceAndDevicesJson p : places) {
            PlaceJson place = new PlaceJson();
            place.setId(p.getId());
            place.setName(p.getName());
            place.setIsExpanded(p.getIsExpanded());
            itemsToAdd.add(place);
            ArrayList<DoorJson> blockUnities = p.getBlockUnities();
            if (blockUnities != null) {
                for (DoorJson aDoor : blockUnities) {
                    itemsToAdd.add(aDoor);
                }
            }
            ArrayList<SmartlockJson> smartlocks = p.getSmartlocks();
            if (smartlocks != null) {
                for (SmartlockJson aSmartlock : smartlocks) {
                    itemsToAdd.add(aSmartlock);
                }
            }
            ArrayList<TtlockSmartlockJson> ttlockSmartlocks = p.getTtlockSmartlocks();
            if (ttlockSmartlocks != null) {
                for (TtlockSmartlockJson ttlockSmartlock : ttlockSmartlocks) {
                    itemsToAdd.add(ttlockSmartlock);
                }
            }
            ArrayList<TtlockGatewayJson> ttlockGateways = p.getTtlockGateways();
            if (ttlockGateways != null) {
                for (TtlockGatewayJson ttlockGateway : ttlockGateways) {
                    itemsToAdd.add(ttlockGateway);
                }
            }
        }
        // The adapter's list is replaced as a whole and then refreshed.
        this.adapter.items = itemsToAdd;
        adapter.refresh();
    }
}
