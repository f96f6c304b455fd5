package br.com.taldator.braletia.home;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothGattServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's GATT server, which keeps what the app answers (getResponses), plus what it notifies the connected
 * reader of: the values it sets on a characteristic and sends with notifyCharacteristicChanged, in order.
 */
@Implements(BluetoothGattServer.class)
public class ReaderGattServer extends ShadowBluetoothGattServer {

    static final List<byte[]> NOTIFIED = new ArrayList<>();

    @Implementation
    protected boolean notifyCharacteristicChanged(BluetoothDevice device, BluetoothGattCharacteristic characteristic,
                                                  boolean confirm) {
        NOTIFIED.add(characteristic.getValue().clone());
        return true;
    }
}
