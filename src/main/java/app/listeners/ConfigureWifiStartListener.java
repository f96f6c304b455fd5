/*
 * Checks the wifi configuration form on a click, then makes sure Bluetooth and location
 * permissions are granted before asking the user to confirm. First every warning label is hidden.
 * The IP, netmask and gateway fields are checked for blanks only when both the advanced and
 * static-IP switches are on. If a permission is missing, the matching launcher starts and this
 * click ends there. Otherwise an attention dialog appears: its OK button hands over to
 * BluetoothScanStarter and its cancel button does nothing more.
 */
package app.listeners;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import app.core.CommonUtils;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.ConfigureWifiActivity;

public final class ConfigureWifiStartListener implements View.OnClickListener {

    public final ConfigureWifiActivity activity;

    public ConfigureWifiStartListener(ConfigureWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every warning is hidden first because each later branch shows at most one, so messages
        // from an earlier attempt would otherwise stay visible.
        this.activity.warningAvailableWifi.setVisibility(View.INVISIBLE);
        this.activity.warningPassword.setVisibility(View.INVISIBLE);
        this.activity.warningIp.setVisibility(View.INVISIBLE);
        this.activity.warningNetmask.setVisibility(View.INVISIBLE);
        this.activity.warningGateway.setVisibility(View.INVISIBLE);
        this.activity.warningNetworkType.setVisibility(View.INVISIBLE);

        boolean check = true;
        // Fields are checked in the order IP, netmask, gateway, and only the first blank one gets
        // a warning. For example, with both IP and gateway blank, only the IP warning appears.
        if (this.activity.advancedSwitch.isChecked() && this.activity.staticIpSwitch.isChecked()) {
            if (CommonUtils.isBlank(this.activity.ipField.getText().toString())) {
                final String hint = this.activity.getResources().getString(R.string.warning_type_ip);
                this.activity.warningIp.setText(hint);
                this.activity.warningIp.setVisibility(View.VISIBLE);
                check = false;
            } else if (CommonUtils.isBlank(this.activity.netmaskField.getText().toString())) {
                final String hint = this.activity.getResources().getString(R.string.warning_type_netmask);
                this.activity.warningNetmask.setText(hint);
                this.activity.warningNetmask.setVisibility(View.VISIBLE);
                check = false;
            } else if (CommonUtils.isBlank(this.activity.gatewayField.getText().toString())) {
                final String hint = this.activity.getResources().getString(R.string.warning_type_gateway);
                this.activity.warningGateway.setText(hint);
                this.activity.warningGateway.setVisibility(View.VISIBLE);
                check = false;
            }
        }

        if (check) {
            boolean checked = false;
            // On Android S and later, both Bluetooth permissions are requested together if either
            // one is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED ||
                            androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED)) {
                String[] permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
                this.activity.permissionsLauncher.launch(permissions);
            } else if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                this.activity.permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                checked = true;
            }

            // When a permission request was launched, this click shows no dialog.
            if (checked) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity);
                final String title = this.activity.getResources().getString(R.string.atention);
                alertDialog.setTitle(title);

                final String message = this.activity.getResources().getString(R.string.config_start);
                alertDialog.setMessage(message);

                DialogInterface.OnClickListener positiveClick = new BluetoothScanStarter(this.activity);
                final String positive = this.activity.getResources().getString(R.string.ok_button);
                alertDialog.setPositiveButton(positive, positiveClick);

                // Cancel gets a listener that does nothing, and the dialog closes through
                // AlertDialog's default button handling.
                DialogInterface.OnClickListener negativeClick = new NoOpClickListener();
                final String negative = this.activity.getResources().getString(R.string.button_cancel);
                alertDialog.setNegativeButton(negative, negativeClick);

                AlertDialog alert = alertDialog.create();
                // Taps outside the dialog do not close it, so the user has to choose one of the
                // buttons.
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
        }
    }
}
