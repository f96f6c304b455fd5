package app.listeners;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServerCallback;
import android.util.Log;

import java.util.Arrays;

import br.com.taldator.braletia.accessManagement.boundary.ConfigureWifiActivity;

/**
 * Server side of the Wi-Fi configuration: the door reads each configuration characteristic (SSID,
 * password, addresses...) from the phone's GATT server, and every read is answered with the
 * characteristic's current value.
 */
public final class ConfigureWifiScanCallback extends BluetoothGattServerCallback {
    public final ConfigureWifiActivity activity;

    public ConfigureWifiScanCallback(ConfigureWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset,
                                            BluetoothGattCharacteristic characteristic) {
        Log.e("************* ", "Read request " + characteristic.getUuid());
        if (activity.gattServer != null) {
            byte[] value = characteristic.getValue();
            if (value != null && offset > 0) {
                value = Arrays.copyOfRange(value, Math.min(offset, value.length), value.length);
            }
            activity.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset,
                    value);
        }
    }
}
