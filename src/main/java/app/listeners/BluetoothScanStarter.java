/*
 * Dialog button handler that starts the Bluetooth hand-off of the Wi-Fi form on the configure
 * screen. It reads every form field, builds a GATT service and its characteristics on the activity
 * if they are missing, and then checks location, adapter presence and adapter state. It stops at
 * the first failed check with a dialog or an enable request. Only when Bluetooth is on does it
 * copy the form values into the characteristics and reopen the activity's GATT server with that
 * service. It then starts a low-latency BLE scan reported to the activity's scan callback, arms a
 * three-second no-device task and shows a progress dialog. The GATT objects, server, adapter,
 * timer and dialog are all kept on the activity, so repeated taps reuse the same service and
 * characteristics.
 */
package app.listeners;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import br.com.taldator.braletia.R;

/**
 * Holds the configure screen it reads from and writes to; onClick ignores the dialog and button
 * arguments.
 */
public final class BluetoothScanStarter implements android.content.DialogInterface.OnClickListener {
    public final br.com.taldator.braletia.accessManagement.boundary.ConfigureWifiActivity activity;

    public BluetoothScanStarter(br.com.taldator.braletia.accessManagement.boundary.ConfigureWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // Every form value is captured here, before any check, but is used only in the
        // Bluetooth-on branch; each tap reads the form afresh.
        br.com.taldator.braletia.accessManagement.boundary.ConfigureWifiActivity wifiActivity = activity;
        // The device id comes from the smartlock when isSmartlock is set, otherwise from the door.
        String deviceId = !wifiActivity.isSmartlock ? wifiActivity.door.getDId() : wifiActivity.smartlock.getDId();
        String ssid = wifiActivity.wifiNamesView.getText().toString();
        String password = wifiActivity.passwordField.getText().toString();
        boolean secure = wifiActivity.advancedSwitch.isChecked();
        // secure mirrors the advanced switch and hidden mirrors the static-IP switch; the branches
        // below test these locals, not the switches.
        boolean hidden = wifiActivity.staticIpSwitch.isChecked();
        String ip = wifiActivity.ipField.getText().toString();
        String gateway = wifiActivity.gatewayField.getText().toString();
        String dns = wifiActivity.dnsField.getText().toString();
        // proxy and port hold the netmask and network field texts, and those texts are what end up
        // in the proxy and port characteristics.
        String proxy = wifiActivity.netmaskField.getText().toString();
        String port = wifiActivity.networkField.getText().toString();

        // Each GATT object is built once and kept on the activity; the null checks make later taps
        // reuse it instead of adding duplicate characteristics. The service has to exist first
        // because every block below adds its characteristic to it.
        if (wifiActivity.gattService == null) {
            java.util.UUID gattServiceUuid = java.util.UUID.fromString("0414444-7661-6e63-654d-6167694b657A");
            wifiActivity.gattService = new android.bluetooth.BluetoothGattService(gattServiceUuid, android.bluetooth.BluetoothGattService.SERVICE_TYPE_PRIMARY);
        }
        if (wifiActivity.deviceIdCharacteristic == null) {
            java.util.UUID uuid = java.util.UUID.fromString("0004368-6176-6544-6f55-737561726970");
            wifiActivity.deviceIdCharacteristic = new android.bluetooth.BluetoothGattCharacteristic(uuid, android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ, android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ);
            // Each read-only characteristic starts with an empty value and is filled only in the
            // Bluetooth-on branch; until then a reader gets the empty value.
            wifiActivity.deviceIdCharacteristic.setValue("");
            wifiActivity.gattService.addCharacteristic(wifiActivity.deviceIdCharacteristic);
        }
        if (wifiActivity.ssidCharacteristic == null) {
            java.util.UUID uuid = java.util.UUID.fromString("0004368-6176-6544-6f55-737561726971");
            wifiActivity.ssidCharacteristic = new android.bluetooth.BluetoothGattCharacteristic(uuid, android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ, android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ);
            wifiActivity.ssidCharacteristic.setValue("");
            wifiActivity.gattService.addCharacteristic(wifiActivity.ssidCharacteristic);
        }
        if (wifiActivity.passwordCharacteristic == null) {
            java.util.UUID uuid = java.util.UUID.fromString("0004368-6176-6544-6f55-737561726972");
            wifiActivity.passwordCharacteristic = new android.bluetooth.BluetoothGattCharacteristic(uuid, android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ, android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ);
            wifiActivity.passwordCharacteristic.setValue("");
            wifiActivity.gattService.addCharacteristic(wifiActivity.passwordCharacteristic);
        }
        if (wifiActivity.hiddenCharacteristic == null) {
            java.util.UUID uuid = java.util.UUID.fromString("0004368-6176-6544-6f55-737561726973");
            wifiActivity.hiddenCharacteristic = new android.bluetooth.BluetoothGattCharacteristic(uuid, android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ, android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ);
            wifiActivity.hiddenCharacteristic.setValue("");
            wifiActivity.gattService.addCharacteristic(wifiActivity.hiddenCharacteristic);
        }
        if (wifiActivity.ipCharacteristic == null) {
            java.util.UUID uuid = java.util.UUID.fromString("0004368-6176-6544-6f55-737561726974");
            wifiActivity.ipCharacteristic = new android.bluetooth.BluetoothGattCharacteristic(uuid, android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ, android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ);
            wifiActivity.ipCharacteristic.setValue("");
            wifiActivity.gattService.addCharacteristic(wifiActivity.ipCharacteristic);
        }
        if (wifiActivity.gatewayCharacteristic == null) {
            java.util.UUID uuid = java.util.UUID.fromString("0004368-6176-6544-6f55-737561726975");
            wifiActivity.gatewayCharacteristic = new android.bluetooth.BluetoothGattCharacteristic(uuid, android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ, android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ);
            wifiActivity.gatewayCharacteristic.setValue("");
            wifiActivity.gattService.addCharacteristic(wifiActivity.gatewayCharacteristic);
        }
        if (wifiActivity.dnsCharacteristic == null) {
            java.util.UUID uuid = java.util.UUID.fromString("0004368-6176-6544-6f55-737561726976");
            wifiActivity.dnsCharacteristic = new android.bluetooth.BluetoothGattCharacteristic(uuid, android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ, android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ);
            wifiActivity.dnsCharacteristic.setValue("");
            wifiActivity.gattService.addCharacteristic(wifiActivity.dnsCharacteristic);
        }
        if (wifiActivity.proxyCharacteristic == null) {
            java.util.UUID uuid = java.util.UUID.fromString("0004368-6176-6544-6f55-737561726977");
            wifiActivity.proxyCharacteristic = new android.bluetooth.BluetoothGattCharacteristic(uuid, android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ, android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ);
            wifiActivity.proxyCharacteristic.setValue("");
            wifiActivity.gattService.addCharacteristic(wifiActivity.proxyCharacteristic);
        }
        if (wifiActivity.portCharacteristic == null) {
            java.util.UUID uuid = java.util.UUID.fromString("0004368-6176-6544-6f55-737561726978");
            wifiActivity.portCharacteristic = new android.bluetooth.BluetoothGattCharacteristic(uuid, android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ, android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ);
            wifiActivity.portCharacteristic.setValue("");
            wifiActivity.gattService.addCharacteristic(wifiActivity.portCharacteristic);
        }
        if (wifiActivity.securityTypeCharacteristic == null) {
            java.util.UUID uuid = java.util.UUID.fromString("0004368-6176-6544-6f55-737561726979");
            wifiActivity.securityTypeCharacteristic = new android.bluetooth.BluetoothGattCharacteristic(uuid, android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ, android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ);
            wifiActivity.securityTypeCharacteristic.setValue("");
            wifiActivity.gattService.addCharacteristic(wifiActivity.securityTypeCharacteristic);
        }
        if (wifiActivity.secureCharacteristic == null) {
            java.util.UUID uuid = java.util.UUID.fromString("0004368-6176-6544-6f55-737561726980");
            wifiActivity.secureCharacteristic = new android.bluetooth.BluetoothGattCharacteristic(uuid, android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ, android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ);
            wifiActivity.secureCharacteristic.setValue("");
            wifiActivity.gattService.addCharacteristic(wifiActivity.secureCharacteristic);
        }
        // This is the only writable characteristic, and it gets no initial value.
        if (wifiActivity.notifyCharacteristic == null) {
            java.util.UUID uuid = java.util.UUID.fromString("0004368-6176-6544-6f55-737561726970");
            wifiActivity.notifyCharacteristic = new android.bluetooth.BluetoothGattCharacteristic(uuid, android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE, android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE);
            wifiActivity.gattService.addCharacteristic(wifiActivity.notifyCharacteristic);
        }
        // On Android 6 and later a BLE scan returns results only when location is on. So with both
        // the GPS and network providers off, the user is asked to enable location and this tap
        // goes no further.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            android.location.LocationManager locationManager = (android.location.LocationManager) wifiActivity.getSystemService(Context.LOCATION_SERVICE);
            boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean gpsNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!gpsProvider && !gpsNetwork) {
                android.app.AlertDialog.Builder gpsDialogBuilder = new android.app.AlertDialog.Builder(wifiActivity);
                gpsDialogBuilder.setTitle(wifiActivity.getResources().getString(R.string.gps_disabled));
                gpsDialogBuilder.setMessage(wifiActivity.getResources().getString(R.string.please_enable_gps));
                // The OK button hands the activity to LocationSettingsClickListener, and touching
                // outside the dialog does not dismiss it.
                gpsDialogBuilder.setPositiveButton(wifiActivity.getResources().getString(R.string.ok_button), new LocationSettingsClickListener(wifiActivity));
                android.app.Dialog dialog1 = gpsDialogBuilder.create();
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.show();
                return;
            }
        }
        // The default adapter is cached on the activity; null means the device has no Bluetooth,
        // and only a message is shown.
        wifiActivity.bluetoothAdapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        if (wifiActivity.bluetoothAdapter == null) {
            android.app.AlertDialog bluetoothUnavailableDialog = new android.app.AlertDialog.Builder(wifiActivity).create();
            bluetoothUnavailableDialog.setMessage(wifiActivity.getResources().getString(R.string.bluetooth_device_not_found));
            bluetoothUnavailableDialog.setCanceledOnTouchOutside(true);
            bluetoothUnavailableDialog.show();
        } else if (!wifiActivity.bluetoothAdapter.isEnabled()) {
            android.content.Intent enableBtIntent = new android.content.Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE);
            wifiActivity.intentLauncher.launch(enableBtIntent);
        } else {
            // Values are written only at this point. A characteristic whose branch is skipped
            // keeps what it held: empty on the first tap, or its value from an earlier tap. For
            // example, with advanced on and static IP off, the ip, gateway and dns characteristics
            // are left as they were.
            wifiActivity.deviceIdCharacteristic.setValue(deviceId);
            wifiActivity.ssidCharacteristic.setValue(ssid);
            wifiActivity.passwordCharacteristic.setValue(password);
            // The boolean is sent in its text form, "true" or "false".
            wifiActivity.secureCharacteristic.setValue(String.valueOf(secure));
            if (secure) {
                wifiActivity.hiddenCharacteristic.setValue(String.valueOf(hidden));
                // The security type is the activity's wifiLabel in lower case.
                wifiActivity.securityTypeCharacteristic.setValue(wifiActivity.wifiLabel.toLowerCase());
                if (hidden) {
                    wifiActivity.ipCharacteristic.setValue(ip);
                    wifiActivity.gatewayCharacteristic.setValue(gateway);
                    wifiActivity.dnsCharacteristic.setValue(dns);
                    // Empty netmask or network text leaves the matching characteristic at its
                    // previous value.
                    if (proxy != null && (!proxy.isEmpty())) {
                        wifiActivity.proxyCharacteristic.setValue(proxy);
                    }
                    if (port != null && (!port.isEmpty())) {
                        wifiActivity.portCharacteristic.setValue(port);
                    }
                }
            }

            // Any earlier server is cleared, closed and dropped before a new one is opened, so one
            // server never receives the service twice.
            if (wifiActivity.gattServer != null) {
                wifiActivity.gattServer.clearServices();
                wifiActivity.gattServer.close();
                wifiActivity.gattServer = null;
            }
            // The new server reports to the activity's gattServerCallback and is given the service
            // built above, which already holds this tap's values.
            wifiActivity.gattServer = ((BluetoothManager) wifiActivity.getSystemService(Context.BLUETOOTH_SERVICE)).openGattServer(wifiActivity.getApplicationContext(), wifiActivity.gattServerCallback);
            wifiActivity.gattServer.addService(wifiActivity.gattService);
            android.util.Log.e("************* ", "STARTING SCAN mScanCallBack");
            android.bluetooth.le.BluetoothLeScanner bluetoothLeScanner = wifiActivity.bluetoothAdapter.getBluetoothLeScanner();
            android.bluetooth.le.ScanSettings settings = new android.bluetooth.le.ScanSettings.Builder().setScanMode(android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            // The empty filter list means no advertisement is filtered out; results go to the
            // activity's scanCallback.
            bluetoothLeScanner.startScan(new java.util.ArrayList<>(), settings, wifiActivity.scanCallback);
            // Removing any pending noDeviceTask before posting it again stops repeated taps from
            // stacking timeouts; the task is due 3000 ms after the latest tap.
            wifiActivity.handler.removeCallbacks(wifiActivity.noDeviceTask);

            wifiActivity.handler.postDelayed(wifiActivity.noDeviceTask, 3000);

            // The indeterminate progress dialog is kept on the activity, so code outside this
            // method can reach it and dismiss it.
            android.app.ProgressDialog progressDialog = android.app.ProgressDialog.show(wifiActivity, "", wifiActivity.getResources().getString(R.string.searching_for_device), true);
            wifiActivity.progressDialog = progressDialog;
        }
    }
}
