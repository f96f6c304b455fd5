package compat;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

/**
 * Connects to a GATT server over Bluetooth LE (Android 6.0 and later take the transport
 * argument; without it a dual-mode device may be reached over BR/EDR).
 */
public final class GattCompat {
    private GattCompat() {
    }

    public static BluetoothGatt connectGatt(BluetoothDevice device, Context context, BluetoothGattCallback callback) {
        return device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
    }
}
