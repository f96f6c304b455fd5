package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * Holds the system Bluetooth manager and adapter for the application context. ApplicationApp
 * creates one at start and hands it to DensityUtils.
 */
public final class BleManager {
    public final Context context;
    public final BluetoothManager bluetoothManager;
    public final BluetoothAdapter adapter;

    public BleManager(Context context) {
        this.context = context;
        this.bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.adapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
    }
}
