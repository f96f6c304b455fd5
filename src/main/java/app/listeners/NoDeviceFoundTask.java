package app.listeners;

import android.widget.Toast;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.ConfigureWifiActivity;

/**
 * Runs when the search for the device to configure ends without a connection: the BLE scan stops,
 * the GATT handles close, the progress dialog goes away and "device not found" is shown.
 */
public final class NoDeviceFoundTask implements Runnable {
    public final ConfigureWifiActivity activity;

    public NoDeviceFoundTask(ConfigureWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.bluetoothAdapter != null && activity.bluetoothAdapter.getBluetoothLeScanner() != null) {
            ConfigureWifiActivity.stopBleScan(activity);
        }
        ConfigureWifiActivity.closeGatt(activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                Toast.makeText(activity.getApplicationContext(), R.string.device_not_found, Toast.LENGTH_LONG).show();
            }
        });
    }
}
