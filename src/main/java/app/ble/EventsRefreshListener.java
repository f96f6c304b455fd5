package app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.util.Log;

import app.util.StringUtils;

import br.com.taldator.braletia.bluetoothManager.entity.DeviceNameEnum;

/**
 * LE scan callback of a BleKeyConnection (opening one door from the door list). It looks for a
 * reader (BraleTia, Braletia_D or Vivakey) heard at or above its kind's RSSI threshold, records
 * it on the connection and connects at once; the connection's scan timeout reports when none was
 * found.
 */
public final class EventsRefreshListener extends ScanCallback {

    public final BleKeyConnection owner;

    public EventsRefreshListener(BleKeyConnection connection) {
        super();
        this.owner = connection;
    }

    @Override
    public final void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        owner.resetState(true);
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult scanResult) {
        super.onScanResult(callbackType, scanResult);
        BleKeyConnection connection = owner;
        if (connection.connecting) {
            return;
        }

        int rssi = scanResult.getRssi();
        BluetoothDevice device = scanResult.getDevice();
        String name = device.getName();
        Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "reader scan RSSI " + rssi + " deviceName " + name);
        if (name == null) {
            return;
        }

        String lowerName = name.toLowerCase();
        DeviceNameEnum kind = null;
        if (StringUtils.matchesName(DeviceNameEnum.DEVICE_NAME_BRALETIA, lowerName)) {
            kind = DeviceNameEnum.DEVICE_NAME_BRALETIA;
        } else if (StringUtils.matchesName(DeviceNameEnum.DEVICE_NAME_BRALETIA_D, lowerName)) {
            kind = DeviceNameEnum.DEVICE_NAME_BRALETIA_D;
        } else if (StringUtils.matchesName(DeviceNameEnum.DEVICE_NAME_VIVAKEY, lowerName)) {
            kind = DeviceNameEnum.DEVICE_NAME_VIVAKEY;
        }
        if (kind == null) {
            return;
        }

        // A reader was heard, even if too far away to open.
        connection.succeeded = true;
        if (rssi >= kind.getRssiValue() && rssi >= connection.baseCode) {
            connection.deviceName = kind;
            connection.baseCode = rssi;
            connection.device = device;
            connection.handler.removeCallbacks(connection.stopScanTask);
            connection.connect();
        }
    }
}
