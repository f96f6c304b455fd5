/*
 * Receives BLE scan results for the wifi configuration screen and acts on a device that passes its
 * name and signal-strength rules. On a match it restarts the activity's no-device timeout, stops
 * scanning and stores the device. It then posts a GATT connection to the activity's handler, and
 * the activity's gattCallback carries on the exchange. Any exception thrown while handling a
 * result is caught and ignored, so that result is dropped.
 */
package app.listeners;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.util.Log;

import compat.GattCompat;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.ConfigureWifiActivity;

public final class BleScanCallback extends ScanCallback {

    public final ConfigureWifiActivity activity;

    public BleScanCallback(ConfigureWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanResult(int callbackType, final ScanResult result) {
        try {
            super.onScanResult(callbackType, result);
            BluetoothDevice device = result.getDevice();
            int rssi = result.getRssi();
            String deviceName = device.getName();
            Log.e("--------- ", "Device Found mScanCallBack: " + deviceName + ", " + device.getAddress() + ", " + rssi);

            // This stays empty unless the activity is in smartlock mode, so an MGK02 device can
            // match only in that mode, when its address would have to equal this string.
            String gatewayMac = "";
            if (activity.isSmartlock) {
                // A colon goes in after every two characters and the text is cut to 17, matching
                // the address form. For example AABBCCDDEEFF becomes AA:BB:CC:DD:EE:FF: and then
                // AA:BB:CC:DD:EE:FF.
                gatewayMac = activity.smartlock.getGatewayMac().replaceAll("(.{2})", "$1:").substring(0, 17);
            }

            // "BraleTia" devices need RSSI above -60 dBm. "MGK02" devices need above -70 and an
            // address equal to the gateway MAC, compared case-sensitively.
            if (deviceName != null && (
                    (deviceName.contains("BraleTia") && rssi > -60) ||
                            (deviceName.contains("MGK02") && rssi > -70 && device.getAddress().equals(gatewayMac))
            )) {
                Log.e("--------- ", "Conecting to gateway!");

                // Removing the task before posting it again makes the no-device task fire 5
                // seconds after this match rather than at any earlier scheduled time.
                activity.handler.removeCallbacks(activity.noDeviceTask);
                activity.handler.postDelayed(activity.noDeviceTask, 5000L);

                ConfigureWifiActivity.stopBleScan(activity);
                activity.device = device;
                final Runnable connectionRunnable = new Runnable() {
                    public void run() {
                        // From Android M the connection goes through GattCompat; older versions
                        // call connectGatt with autoConnect false, which asks for a direct
                        // connection.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            activity.gatt = GattCompat.connectGatt(activity.device, activity.getApplicationContext(),
                                    activity.gattCallback);
                        } else {
                            activity.gatt = activity.device.connectGatt(activity.getApplicationContext(),
                                    false, activity.gattCallback);
                        }
                    }
                };
                // The connection is started from the activity's handler instead of inside the scan
                // callback.
                activity.handler.post(connectionRunnable);

                activity.progressDialog.setMessage(activity.getResources().getString(R.string.device_found_configuring_wifi));
            }
        } catch (Exception ignore) { }
    }

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
    }

}
