package app.listeners;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import br.com.taldator.braletia.accessManagement.boundary.ConfigureWifiActivity;

/**
 * Client side of the connection to the door being configured. The door reads the Wi-Fi settings
 * from the phone's GATT server; this callback keeps the client link and, once the door drops it,
 * closes the GATT handles and the progress dialog.
 */
public final class ConfigureWifiGattCallback extends BluetoothGattCallback {
    public final ConfigureWifiActivity activity;

    public ConfigureWifiGattCallback(ConfigureWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            Log.e("======================", "Connected to the door being configured");
            activity.handler.removeCallbacks(activity.noDeviceTask);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            Log.e("======================", "Door disconnected");
            ConfigureWifiActivity.closeGatt(activity);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                }
            });
        }
    }
}
