/*
 * Lets the user trigger a Bluetooth open of a nearby lock and shows the outcome on one button.
 * onResume makes this fragment the listener of the shared LockBleConnector.instance, creating it
 * if absent, builds the presenter once and refreshes it. startScan runs a chain of permission and
 * location checks before asking the connector to scan. The connector reports back through the
 * callbacks: onMessage animates the button, while onReady and onDisconnected swap its image, post
 * an event and restore it 800 ms later through resetOpenButton. onPause stops scanning and drops
 * connections, and onDestroy clears the shared instance so the next resume builds a fresh one.
 */
package app.braletia.open;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.google.android.material.snackbar.Snackbar;

import retrofit2.Retrofit;

import network.RetrofitFactory;
import app.util.UrlUtils;
import app.access.adapter.ActionClickListener;
import app.ble.DeviceStateListener;
import app.ble.LockBleConnector;
import app.core.CommonUtils;
import app.startup2.ContextEventRunnable;
import app.presenter.OpenPresenter;
import app.listeners.CancelDialogClickListener;

public class OpenFragment extends MainFragment implements BleEventListener, DeviceStateListener {

    public static final int INITIAL_STATE = 0;
    /**
     * Kept across view recreations so that onCreateView can detach it from its old parent, and can
     * fall back to it if inflating a new layout fails.
     */
    public View rootView;
    public ImageButton openButton;
    public ImageView configIcon;
    public TextView explanationText, welcomeText;
    public UserJson user;
    public ImageView doorImage;
    public OpenPresenter presenter;
    public Handler handler;
    /**
     * Points at the shared LockBleConnector.instance from onResume until onDetach or onDestroy
     * clears it. onPause and startScan dereference it directly, so they need onResume to have run
     * first.
     */
    public LockBleConnector bleManager;
    /**
     * Registered in a field initializer so that registration happens during construction, before
     * the fragment is started, as the Activity Result API requires. onResume launches it for the
     * notification permission, and the callback does nothing with the result.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {});

    @Override
    public final void setTabEnabled(boolean enabled) { }

    @Override
    public final void onHostAttached(NavigationHost host) { }

    /**
     * Opens the system prompt to turn Bluetooth on, with request code 1.
     */
    @Override
    public final void onConnecting() {
        if (isAdded()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        }
    }

    /**
     * The canceled flag only chooses which snackbar text is shown. Both paths then post a
     * ContextEventRunnable with code 3, the lock number and the event text on the application's
     * handler.
     */
    @Override
    public final void onDeviceChanged(String lock_number, boolean canceled) {
        if (isAdded()) {
            if (canceled) {
                Snackbar.make(openButton, getResources().getString(R.string.cel_not_nearby_enough), Snackbar.LENGTH_SHORT).show();
            } else {
                Snackbar.make(openButton, getResources().getString(R.string.not_neraby_devices), Snackbar.LENGTH_SHORT).show();
            }

            ApplicationApp app = (ApplicationApp) context.getApplicationContext();
            String event = getResources().getString(R.string.event_unable_to_find_device);
            app.handler.post(new ContextEventRunnable(3, app, lock_number, event));
        }
    }

    @Override
    public final void onDisconnected() {
        if (isAdded()) {
            // Hops to the UI thread before touching views, so this callback can be invoked from
            // any thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    openButton.setImageResource(R.drawable.closed);
                    Snackbar.make(openButton, getResources().getString(R.string.not_authorized), Snackbar.LENGTH_SHORT).show();
                    ((ApplicationApp) context.getApplicationContext()).postMessage(getResources().getString(R.string.event_not_authorized_in_device));
                    // Leaves the closed image on screen for 800 ms before resetOpenButton restores
                    // the idle image.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resetOpenButton(); // volta para estado inicial do botão
                        }
                    }, 800L);
                }
            });
        }
    }

    /**
     * A plain dialog that can be dismissed by tapping outside it. It has no buttons and does not
     * reset the open button.
     */
    @Override
    public final void onTimeout() {
        if (isAdded()) {
            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setMessage(getResources().getString(R.string.device_not_found));
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
    }

    @Override
    public final void onReady() {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The success image stays for 800 ms, then the same delayed reset as in
                    // onDisconnected runs.
                    openButton.setImageResource(R.drawable.oppened);
                    ((ApplicationApp) context.getApplicationContext()).postMessage(getResources().getString(R.string.event_user_oppened_device_sucessfully));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resetOpenButton(); // volta para estado inicial do botão
                        }
                    }, 800L);
                }
            });
        }
    }

    /**
     * Sets the animation resource and then reads it back from the button, so getDrawable returns
     * the AnimationDrawable that was just set. The null guard skips start if no drawable was
     * produced.
     */
    @Override
    public final void onMessage(String lockNumber) { // mostra animação do botão
        if (isAdded()) {
            openButton.setImageResource(R.drawable.open_button_animation);
            AnimationDrawable frameAnimation = (AnimationDrawable) openButton.getDrawable();
            if (frameAnimation != null) {
                frameAnimation.start();
            }
        }
    }

    /**
     * Shared end state for success, failure and cancel: it shows the first frame image and enables
     * the button again. The update is posted to the UI thread so that callers on any thread can
     * use it.
     */
    @Override
    public final void resetOpenButton() {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    openButton.setImageResource(R.drawable.abrindo2_0000_layer_20);
                    openButton.setEnabled(true);
                }
            });
        }
    }

    /**
     * A cancel leaves the button in the same idle state as a finished attempt.
     */
    @Override
    public final void onCancel() {
        resetOpenButton();
    }

    @Override
    public final void onCommunicationProblem() {
        // Unlike the other callbacks, this one does not check isAdded before using resources and
        // the button.
        Snackbar.make(openButton, getResources().getString(R.string.ble_communication_problem), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
        if (isAdded()) {
            Snackbar.make(openButton, getResources().getString(R.string.ble_communication_problem_connection_abort), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * The snackbar asks the user to restart Bluetooth. The error text goes into the posted event
     * in the lock-number position, with the same code 3 that onDeviceChanged uses.
     */
    @Override
    public final void onError(String errorMsg) {
        if (isAdded()) {
            Snackbar.make(openButton, getResources().getString(R.string.please_restart_your_ble), Snackbar.LENGTH_SHORT).show();
            ApplicationApp app = (ApplicationApp) context.getApplicationContext();
            String event = getResources().getString(R.string.restart_bluetooth_event);
            app.handler.post(new ContextEventRunnable(3, app, errorMsg, event));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Stores the context in the inherited field that the callbacks, dialogs, preferences and
        // connector construction all use.
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Detaches a view left from an earlier creation so that no parent still holds it when the
        // fragment returns a view.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // If inflation throws and an earlier rootView exists, the exception is swallowed and that
        // older view is reused. The exception is rethrown only when there is no view to fall back
        // on.
        try {
            rootView = inflater.inflate(R.layout.fragment_open, container, false);
        } catch (InflateException e) {
            if (rootView == null) {
                throw e;
            }
        }

        // getArguments() is dereferenced without a check, so the fragment must be created with an
        // arguments bundle. The "user" entry itself may be absent.
        if (getArguments().getSerializable("user") != null)
            user = (UserJson) getArguments().getSerializable("user");

        welcomeText = (TextView) rootView.findViewById(R.id.tv_welcome);
        // Defaults to empty, so a missing user or a blank first name still formats the welcome
        // string, with an empty name.
        String firstName = "";

        if (user != null && !CommonUtils.isBlank(user.getFirstName()))
            firstName = user.getFirstName();

        welcomeText.setText(getResources().getString(R.string.welcome_open, firstName));

        openButton = rootView.findViewById(R.id.iv_open);
        configIcon = rootView.findViewById(R.id.iv_config);
        explanationText = rootView.findViewById(R.id.tv_explanation);
        TextView warningText = rootView.findViewById(R.id.tv_warning);
        doorImage = rootView.findViewById(R.id.iv_door);
        // This handler runs the delayed button resets that onReady and onDisconnected schedule.
        handler = new Handler();

        // Falls back to the activity as the navigation host when none was attached. The cast
        // requires the activity to implement NavigationHost.
        if (host == null && isAdded() && getActivity() != null) {
            host = (NavigationHost) getActivity();
        }

        if (host != null) {
            welcomeText.setTypeface(host.getIconFont());
            explanationText.setTypeface(host.getTitleFont());
        }

        // Each listener receives this fragment, so it can reach startScan or the views from its
        // click or touch handling.
        configIcon.setOnClickListener(new SosClickListener(this));
        openButton.setOnTouchListener(new PanicTouchListener(this));
        doorImage.setOnClickListener(new ActionClickListener(this, 9));

        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);

        // The NFC prompt appears only when the device has an adapter, the adapter is off and the
        // release string is not exactly "4.3". It is built on every view creation unless the
        // stored flag below is true.
        if (nfcAdapter != null && !nfcAdapter.isEnabled() && !android.os.Build.VERSION.RELEASE.equals("4.3")) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE);
            // Defaults to false, so the dialog is shown until something writes true under this
            // key. The neutral button's listener receives these same preferences.
            boolean userHasChosenNotToSeeNFCMessage = sharedPreferences.getBoolean("USER_HAS_CHOSEN_NOT_SEE_NFC_MESSAGE", false);
            Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "userHasChosenNotToSeeNFCMessage " + userHasChosenNotToSeeNFCMessage);

            if (!userHasChosenNotToSeeNFCMessage) {
                LayoutInflater layoutInflater = getLayoutInflater(null);
                View customLayout = layoutInflater.inflate(R.layout.layout_dialog, null);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setView(customLayout);
                alertDialog.setTitle(getString(R.string.turn_on_nfc));
                alertDialog.setPositiveButton(getResources().getString(R.string.yes), new NfcSettingsClickListener(this));
                alertDialog.setNegativeButton(getString(R.string.no), new CancelDialogClickListener());
                // Positive opens NFC settings through NfcSettingsClickListener, negative only
                // cancels, and neutral goes to NfcHintDismissListener.
                alertDialog.setNeutralButton("Não mostrar mais", new NfcHintDismissListener(sharedPreferences));
                alertDialog.show();
            }
        }

        return rootView;
    }

    @Override
    public final void onDestroy() {
        // Clears the static instance and removes the connector's listener and context, so the
        // connector keeps no reference to this destroyed fragment. The next onResume then creates
        // a new connector.
        if (bleManager != null) {
            LockBleConnector.instance = null;
            bleManager.listener = null;
            bleManager.context = null;
        }

        bleManager = null;
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        // Drops only this fragment's reference. The shared instance and its listener are untouched
        // here.
        bleManager = null;
        super.onDetach();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Any scan or connection is ended whenever the fragment leaves the foreground. This throws
        // if bleManager was cleared or never assigned.
        bleManager.stopScanning();
        bleManager.disconnectAnyActiveConnection();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions, int[] grantResults) {

        // Codes 2, 3 and 4 match the location, BLUETOOTH_CONNECT and BLUETOOTH_SCAN requests made
        // in startScan. A denial or an empty result shows the same Bluetooth warning. A grant only
        // returns, and the user has to start the scan again.
        switch (requestCode) {
            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    alertDialog.setMessage(getResources().getString(R.string.warning_bluetooth_permission));
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                }
                break;
            case 3:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    alertDialog.setMessage(getResources().getString(R.string.warning_bluetooth_permission));
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                }
                break;
            case 4:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    alertDialog.setMessage(getResources().getString(R.string.warning_bluetooth_permission));
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        Log.e(">>>>>> ", "OPEN FRAGMENT ON RESUME!!!!!!!");

        if (isAdded()) {
            // Restores the button's visibility and the explanation text each time the fragment
            // resumes.
            openButton.setVisibility(View.VISIBLE);
            explanationText.setText(getResources().getString(R.string.explanation));
        }

        // Creates the shared connector lazily, bound to this fragment and context. The listener is
        // then reassigned in every case, so a connector that already existed reports to this
        // fragment too.
        if (LockBleConnector.instance == null) {
            LockBleConnector.instance = new LockBleConnector(this, context);
        }

        bleManager = LockBleConnector.instance;
        bleManager.listener = this;

        // The presenter and its Retrofit service are built once per fragment instance and reused
        // on later resumes. They are built only when the fragment is added.
        if (isAdded() && presenter == null) {
            Retrofit retrofit = RetrofitFactory.build(UrlUtils.baseUrl("https://api.doorapp.example/"));
            BraletiaServer apiService = retrofit.create(BraletiaServer.class);
            presenter = new OpenPresenter(this, apiService, ((ApplicationApp) getActivity().getApplication()).realm);
        }

        // Rebinds the presenter to the activity's base context on each resume before refreshing
        // its data.
        presenter.bindContext(getActivity().getBaseContext());
        presenter.refresh();

        // On API 33 and above, the notification prompt is attempted at most once. The flag is
        // saved before launching, so a denial or an interrupted prompt is never retried. Holding
        // the permission already also marks the prompt as done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE);
            boolean askUserForNotificationPermission = sharedPreferences.getBoolean("ASK_NOTIFICATION_PERMISSION", false);

            if (!askUserForNotificationPermission) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("ASK_NOTIFICATION_PERMISSION", true);
                editor.apply();

                if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        }
    }

    /**
     * Does nothing while a scan is running. Otherwise each permission branch requests one
     * permission and returns without scanning. For example, on API 31+ with none of the three
     * granted, the first call requests BLUETOOTH_CONNECT (code 3), the second requests
     * BLUETOOTH_SCAN (code 4), the third requests location (code 2), and only a fourth call
     * reaches the scan.
     */
    public final void startScan(boolean fromOpenButton) {
        Log.e("-----------------------", "OpenFragment -> scan()");

        if (!bleManager.scanning) {
            // Android M Permission check
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isAdded() && context != null &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                // BLUETOOTH_CONNECT and BLUETOOTH_SCAN exist only on API 31 (S) and above, so
                // these two branches are gated by that SDK check.
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 3);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isAdded() && context != null &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN}, 4);
            } else if (isAdded() && context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isAdded()) {

                // Make sure localization is enabled
                LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                // Scanning is refused when both the GPS and the network location providers are
                // off. The dialog cannot be dismissed by tapping outside it, and its OK button
                // opens the location settings without starting a scan.
                if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle(getResources().getString(R.string.warning_localization_not_enabled));
                    dialog.setMessage(getResources().getString(R.string.warning_localization_not_enabled_message));
                    dialog.setPositiveButton(getResources().getString(R.string.ok_button), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
                            startActivity(myIntent);
                        }
                    });

                    Dialog alertDialog = dialog.create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                } else {
                    // After the scan starts, the presenter is rebound and refreshed, as it is in
                    // onResume.
                    bleManager.scanForDevices(fromOpenButton);

                    presenter.bindContext(getActivity().getBaseContext());
                    presenter.refresh();
                }
            } else {
                // Reached below API 23 or when the fragment is not added. It scans without the
                // location-provider check, but with the same presenter refresh.
                bleManager.scanForDevices(fromOpenButton);

                presenter.bindContext(getActivity().getBaseContext());
                presenter.refresh();
            }
        }
    }
}
