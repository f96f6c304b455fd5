/*
 * Receives Bluetooth LE scan results for a LockBleConnector and keeps on it the best lock
 * candidate seen so far, by writing its autoOpen, rssi, device, deviceType and lockKeys fields.
 * Results are dropped once the connector's hasStoppedScan is set. A result counts only if its
 * signal is at least the connector's stored rssi and the device has a name; it is then matched by
 * name against DeviceNameEnum entries, or else looked up by MAC address in the local Realm store.
 * A strong enough candidate triggers checkRssiAndConnect at once and cancels the pending
 * rssiCheckTask; a scan failure resets the connector.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.util.Log;

import app.persistence.UserStore;

import java.util.ArrayList;

import app.db.SmartlockCredential;
import app.util.StringUtils;

import br.com.taldator.braletia.bluetoothManager.entity.DeviceNameEnum;

import br.com.taldator.braletia_android_sdk.HelperFunctions;

import io.realm.Realm;

public final class BleScanCallback extends ScanCallback {

    /**
     * Connector whose state every callback reads and overwrites; it is set once in the
     * constructor.
     */
    public final LockBleConnector owner;

    public BleScanCallback(LockBleConnector connector) {
        super();
        this.owner = connector;
    }

    @Override
    public final void onScanFailed(int i) {
        super.onScanFailed(i);
        // The error code is not inspected, so every scan failure resets the connector the same
        // way.
        owner.resetState(true);
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult scanResult) {
        super.onScanResult(callbackType, scanResult);
        int rssi = scanResult.getRssi();
        LockBleConnector connector = owner;
        Log.e("#######################", "onScanResult hasStoppedScan  " + connector.hasStoppedScan);

        // Once scanning has stopped, late results are ignored entirely, including the auto-open
        // detection below.
        if (!connector.hasStoppedScan) {
            BluetoothDevice bluetoothDevice = scanResult.getDevice();
            String name = bluetoothDevice.getName();
            Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "RSSI " + rssi);
            Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "deviceName " + name);

            // Auto-open detection
            if (!connector.autoOpen && name != null) {
                // autoOpen is only ever set here, never cleared, so once it is true this name
                // check is skipped for later results.
                String lowerName = name.toLowerCase();
                if (StringUtils.matchesName(DeviceNameEnum.DEVICE_NAME_BRALETIA, lowerName)) {
                    connector.autoOpen = true;
                } else if (StringUtils.matchesName(DeviceNameEnum.DEVICE_NAME_SMARTLOCK, name.toLowerCase())) {
                    connector.autoOpen = true;
                }
            }

            // Check RSSI threshold
            if (rssi >= connector.rssi && name != null) {
                // connector.rssi works as the best signal so far, so the candidate can only move
                // to an equal or stronger device. Example: with a stored -70, a result at -75 is
                // skipped, while one at -65 passes and, if it clears its type's minimum, stores
                // -65.
                String lowerName = name.toLowerCase();

                // Name patterns are tried in this order and the first match wins, so a name
                // matching several patterns takes the earliest type.
                if (StringUtils.matchesName(DeviceNameEnum.DEVICE_NAME_BRALETIA, lowerName)) {
                    // Two thresholds apply: the type's own minimum decides whether the device is
                    // recorded, and the ULTRA_BEST value decides whether to connect immediately.
                    if (rssi >= DeviceNameEnum.DEVICE_NAME_BRALETIA.getRssiValue()) {
                        connector.deviceType = DeviceNameEnum.DEVICE_NAME_BRALETIA;
                        connector.rssi = rssi;
                        connector.device = bluetoothDevice;

                        if (rssi >= DeviceNameEnum.DEVICE_NAME_BRALETIA_ULTRA_BEST_RSSI.getRssiValue()) {
                            System.currentTimeMillis();
                            // After an immediate connect, the pending rssiCheckTask is removed
                            // from the handler so it does not run later for this scan.
                            connector.checkRssiAndConnect();
                            connector.handler.removeCallbacks(connector.rssiCheckTask);
                        }
                    }

                } else if (StringUtils.matchesName(DeviceNameEnum.DEVICE_NAME_VIVAKEY, name.toLowerCase())) {
                    // VIVAKEY and BRALETIA_D devices are recorded as candidates but never trigger
                    // an immediate connect here.
                    if (rssi >= DeviceNameEnum.DEVICE_NAME_VIVAKEY.getRssiValue()) {
                        connector.deviceType = DeviceNameEnum.DEVICE_NAME_VIVAKEY;
                        connector.rssi = rssi;
                        connector.device = bluetoothDevice;
                    }

                } else if (StringUtils.matchesName(DeviceNameEnum.DEVICE_NAME_BRALETIA_D, name.toLowerCase())) {
                    if (rssi >= DeviceNameEnum.DEVICE_NAME_BRALETIA_D.getRssiValue()) {
                        connector.deviceType = DeviceNameEnum.DEVICE_NAME_BRALETIA_D;
                        connector.rssi = rssi;
                        connector.device = bluetoothDevice;
                    }

                } else if (StringUtils.matchesName(DeviceNameEnum.DEVICE_NAME_SMARTLOCK, name.toLowerCase())) {
                    if (rssi >= DeviceNameEnum.DEVICE_NAME_SMARTLOCK.getRssiValue()) {
                        connector.deviceType = DeviceNameEnum.DEVICE_NAME_SMARTLOCK;
                        connector.rssi = rssi;
                        connector.device = bluetoothDevice;

                        if (rssi >= DeviceNameEnum.DEVICE_NAME_BRALETIA_ULTRA_BEST_RSSI.getRssiValue()) {
                            connector.checkRssiAndConnect();
                            connector.handler.removeCallbacks(connector.rssiCheckTask);
                        }
                    }

                } else {
                    // Look up the device's MAC address in the local store
                    Realm realm = Realm.getInstance(HelperFunctions.realmConfiguration);
                    UserStore realmStore = new UserStore(realm, 3);
                    // The address is upper-cased before the query. lockKeys is replaced for every
                    // named, unmatched result that passes the signal check, even when no keys are
                    // found or the device is not adopted.
                    connector.lockKeys = (ArrayList<SmartlockCredential>) realmStore.findDevicesByMac(bluetoothDevice.getAddress().toUpperCase());
                    // The keys found are detached copies, so the instance opened for this result can close.
                    realm.close();

                    // A device with no stored keys is never adopted, although lockKeys has already
                    // been emptied.
                    if (connector.lockKeys.size() > 0) {
                        if (rssi >= DeviceNameEnum.DEVICE_NAME_SMARTLOCK_TTLOCK.getRssiValue()) {
                            // Any named device that matches no pattern but has stored keys is
                            // treated as DEVICE_NAME_SMARTLOCK_TTLOCK.
                            connector.deviceType = DeviceNameEnum.DEVICE_NAME_SMARTLOCK_TTLOCK;
                            connector.rssi = rssi;
                            connector.device = bluetoothDevice;

                            if (rssi >= DeviceNameEnum.DEVICE_NAME_BRALETIA_ULTRA_BEST_RSSI.getRssiValue()) {
                                connector.checkRssiAndConnect();
                                connector.handler.removeCallbacks(connector.rssiCheckTask);
                            }
                        }
                    }
                }
            }
        }
    }
}
