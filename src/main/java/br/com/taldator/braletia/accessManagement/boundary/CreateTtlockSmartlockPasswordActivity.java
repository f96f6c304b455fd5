/*
 * Form for creating a passcode on a TTLock-type smartlock. The lock JSON and a password type
 * arrive as extras, the password row is hidden for type 1, and the date, time and submit fields
 * get click listeners built from this activity and an integer code. SmartlockPasswordHelper is
 * built with the server interface and the Realm. Two public methods handle outcomes:
 * handleErrorCode maps a numeric code to a permission request, a Bluetooth-enable prompt or a
 * toast, and showCreatePasswordResult closes the screen. Both use the activity field, which is
 * assigned last in onCreate, so they depend on onCreate having finished.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.access.adapter.ActionClickListener;
import app.access.adapter.StartTimeClickListener;
import app.access.adapter.ViewClickHandler;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.TtlockSmartlockJson;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import app.ui.listeners.CallbackAdapter;

import io.realm.Realm;

import app.listeners.CreatePasswordSubmitListener;
import app.listeners.DateSetListener;
import listeners.EnableBluetoothResultListener;
import app.listeners.TimeSetHandler;

import network.RetrofitFactory;

import app.invite.SmartlockPasswordHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Retrofit;

import base.BaseActivity;

import com.google.gson.Gson;

public class CreateTtlockSmartlockPasswordActivity extends BaseActivity {

    /**
     * Default used when the extras lack passwordType, and also the code handed to the start-date
     * listener.
     */
    public static final int NONE = 0;

    public TextView titleText;

    public RelativeLayout passwordLayout;

    public EditText passwordInput;

    public EditText nameInput;

    public EditText startDateInput;

    public EditText endDateInput;

    public EditText startTimeInput;

    public EditText endTimeInput;

    public RelativeLayout createPasswordLayout;

    public ProgressBar progressBar;

    public SmartlockPasswordHelper presenter;

    /**
     * Null if the selectedSmartlock extra is missing, because Gson returns null for null input.
     */
    public TtlockSmartlockJson smartlock;

    /**
     * Read from the passwordType extra and defaulting to NONE (0); only the value 1 hides the
     * password row.
     */
    public int passwordType;

    /**
     * Self-reference that stays null until the end of onCreate; the toasts, the dialog builder and
     * the permission callback below read it.
     */
    public CreateTtlockSmartlockPasswordActivity activity;

    @Override
    public final boolean hasNavigation() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_ttlock_smartlock_password);

        Retrofit retrofit = RetrofitFactory.build(new Retrofit.Builder()
                .baseUrl("https://api.lockservice.example/"));

        BraletiaServer server = retrofit.create(BraletiaServer.class);

        Realm realm = ((ApplicationApp) getApplication()).realm;

        this.presenter = new SmartlockPasswordHelper(this, server, realm);

        Gson jsonParser = new Gson();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String ttlockSmartlockJsonString = bundle.getString("selectedSmartlock", null);

            this.smartlock = (TtlockSmartlockJson) jsonParser.fromJson(ttlockSmartlockJsonString, TtlockSmartlockJson.class);

            this.passwordType = bundle.getInt("passwordType", NONE);
        }

        titleText = (TextView) findViewById(R.id.tv_title);
        passwordLayout = (RelativeLayout) findViewById(R.id.rl_password);
        passwordInput = (EditText) findViewById(R.id.et_password);
        nameInput = (EditText) findViewById(R.id.et_name);
        startDateInput = (EditText) findViewById(R.id.et_start_date);
        endDateInput = (EditText) findViewById(R.id.et_end_date);
        startTimeInput = (EditText) findViewById(R.id.et_start_time);
        endTimeInput = (EditText) findViewById(R.id.et_end_time);
        createPasswordLayout = (RelativeLayout) findViewById(R.id.rl_create_password);

        titleText.setText("Nova senha");

        // Type 1 hides the password row entirely; 0, an absent value or any other value shows it.
        if (passwordType == 1) {
            passwordLayout.setVisibility(View.GONE);
        } else {
            passwordLayout.setVisibility(View.VISIBLE);
        }

        final Calendar cldr = Calendar.getInstance();

        // The start-date field and the submit button share CreatePasswordSubmitListener and are
        // told apart only by the codes 0 and 1.
        startDateInput.setOnClickListener(new CreatePasswordSubmitListener(this, NONE));
        endDateInput.setOnClickListener(new ViewClickHandler(this, 4));

        new SimpleDateFormat("HH:mm", Locale.getDefault());

        cldr.add(Calendar.MINUTE, 2);

        startTimeInput.setOnClickListener(new ActionClickListener(this, 4));

        cldr.add(Calendar.HOUR, 1);

        endTimeInput.setOnClickListener(new StartTimeClickListener(this, 6));

        createPasswordLayout.setOnClickListener(new CreatePasswordSubmitListener(this, 1));

        progressBar = (ProgressBar) findViewById(R.id.pg_create_ttlock_smartlock_password_progress);

        activity = this;
    }

    /**
     * Opens a date picker preset to today, and the chosen date goes to DateSetListener with the
     * given field and code 1.
     */
    public void showDatePicker(EditText dateInput) {
        DatePickerDialog datePickerDialog;

        SimpleDateFormat formatedDay = new SimpleDateFormat("dd", Locale.getDefault());
        SimpleDateFormat formatedMonth = new SimpleDateFormat("MM", Locale.getDefault());
        SimpleDateFormat formatedYear = new SimpleDateFormat("yyyy", Locale.getDefault());

        Date date = new Date();

        // Today's fields come from formatting the current Date. The month is lowered by one
        // because DatePickerDialog counts months from 0, so a formatted 03 (March) becomes 2.
        int day = Integer.parseInt(formatedDay.format(date));
        int month = Integer.parseInt(formatedMonth.format(date)) - 1;
        int year = Integer.parseInt(formatedYear.format(date));

        datePickerDialog = new DatePickerDialog(this, new DateSetListener(dateInput, 1), year, month, day);
        // Using the current instant as the minimum keeps today selectable but blocks all earlier
        // days.
        datePickerDialog.getDatePicker().setMinDate(date.getTime());

        datePickerDialog.show();
    }

    /**
     * Reopens the picker at the time already in the field, or at 00:00 when the field is empty;
     * the dialog runs in 24-hour mode.
     */
    public void showTimePicker(EditText timeInput) {
        int hour = 0;
        int minute = 0;

        if (!timeInput.getText().toString().equals("")) {
            // Expects HH:mm text, so 14:05 gives hour 14 and minute 5; text without a colon, or
            // with non-digits, makes parsing throw.
            String[] timeSplit = timeInput.getText().toString().split(":");

            hour = Integer.parseInt(timeSplit[0]);
            minute = Integer.parseInt(timeSplit[1]);
        }

        TimePickerDialog timePicker = new TimePickerDialog(this, new TimeSetHandler(timeInput, 0), hour, minute, true);

        timePicker.show();
    }

    /**
     * Codes 4, 5 and 6 ask for Bluetooth permissions, location permission or turning Bluetooth on,
     * codes 0 to 3, 7 and 8 show a failure toast, and any other code does nothing.
     */
    public void handleErrorCode(int code) {
        switch (code) {
            case 4:
                // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from Android
                // 12 (API 31, S), so on older versions code 4 does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    multiplePermissionsLauncher.launch(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT});
                }
                break;
            case 5:
                permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
                break;
            case 6:
                // The result of the system Bluetooth-enable prompt comes back through
                // intentLauncher to EnableBluetoothResultListener.
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

                intentLauncher.launch(enableBtIntent);
                break;
            case 3:
                Toast.makeText(activity, R.string.smartlock_not_found, Toast.LENGTH_LONG).show();
                break;
            case 0:
                Toast.makeText(activity, R.string.gateway_delete_failed, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(activity, R.string.ttlock_smartlock_sync_clock_failure, Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(activity, R.string.ttlock_smartlock_config_privacy_mode_failure, Toast.LENGTH_SHORT).show();
                break;
            case 7:
                Toast.makeText(activity, R.string.ttlock_smartlock_config_open_remote_mode_failure, Toast.LENGTH_LONG).show();
                break;
            case 8:
                Toast.makeText(activity, R.string.ttlock_smartlock_create_password_failure, Toast.LENGTH_LONG).show();
            default:
        }
    }

    /**
     * A non-null result is shown in a dialog whose OK button leaves via onBackPressed; a null
     * result only toasts success and leaves immediately.
     */
    public void showCreatePasswordResult(String result) {
        if (result != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setTitle(R.string.ttlock_smartlock_create_password_success);
            builder.setMessage(result);

            builder.setPositiveButton(getString(R.string.ok_button), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onBackPressed();
                }
            });

            builder.show();
        } else {
            Toast.makeText(activity, R.string.ttlock_smartlock_create_password_success, Toast.LENGTH_SHORT).show();

            onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        // Drops the presenter's placeRepo reference before the base teardown runs.
        if (presenter != null) {
            presenter.placeRepo = null;
        }
        super.onDestroy();
    }

    /**
     * Registered in field initializers so that registration happens before the activity starts.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new CallbackAdapter(this, 4));

    public final ActivityResultLauncher<String[]> multiplePermissionsLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
                // Warns only when at least one requested permission was denied.
                boolean isGranted = true;
                // One denial among the requested permissions makes this false; an all-granted
                // result triggers no follow-up in this callback.
                for (Boolean permission : result.values()) {
                    isGranted = isGranted && permission;
                }
                if (!isGranted) {
                    Toast.makeText(activity, R.string.warning_necessary_permission, Toast.LENGTH_SHORT).show();
                }
            });

    public final ActivityResultLauncher<Intent> intentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new EnableBluetoothResultListener(this));

}
