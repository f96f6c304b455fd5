/*
 * Runs the Bluetooth GATT exchange that sets up a smartlock's wifi from ConfigureWifiActivity.
 * After a successful connection in smartlock mode it discovers services and picks the service
 * whose UUID contains ffe0 and its characteristic containing ffe1. It enables notifications there
 * and writes a first encoded 16-byte frame built from the password field. Replies arrive in
 * onCharacteristicChanged: in state 0 a matching reply triggers a second frame and state 1, and in
 * state 1 the reply decides between a success and a failure toast before the GATT is closed. A
 * disconnect cancels the no-device timeout, stops scanning and closes the GATT.
 */
package app.listeners;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;
import android.widget.Toast;

import app.ble.HexUtils;
import app.ble.DensityUtils;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.ConfigureWifiActivity;
import util.ByteStringUtils;

import java.util.List;
import java.util.UUID;

public final class SmartlockGattCallback extends BluetoothGattCallback {

    public final ConfigureWifiActivity activity;

    /**
     * 0 while waiting for the reply to the first frame and 1 after the second frame is written;
     * reset to 0 on each smartlock connection.
     */
    public int state;

    public SmartlockGattCallback(ConfigureWifiActivity activity) {
        this.state = 0;
        this.activity = activity;
    }

    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
        // Only a successful connection in smartlock mode starts discovery; other connections do
        // nothing in this method.
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            if (this.activity.isSmartlock) {
                Log.e("======================", "Is connecting to smartlock. Discover services");
                this.state = 0;
                gatt.discoverServices();
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            activity.handler.removeCallbacks(activity.noDeviceTask);
            ConfigureWifiActivity.stopBleScan(activity);
            ConfigureWifiActivity.closeGatt(activity);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        Log.e("====================", "onServicesDiscovered!");
        List<BluetoothGattService> gattServices = gatt.getServices();
        Log.e("======================", "SMARTLOCK SERVICES N = " + gattServices.size());

        String smartlockService = "", smartlockCharacteristic = "";

        // If several services match, the last one is kept; if none match, the name stays empty and
        // UUID.fromString below throws.
        for (int i = 0; i < gattServices.size(); i++) {
            if (gattServices.get(i).getUuid().toString().contains("ffe0")) {
                smartlockService = gattServices.get(i).getUuid().toString();
            }
        }

        Log.e("======================", "ACHOU SMARTLOCK SERVICE = " + smartlockService);
        List<BluetoothGattCharacteristic> gattCharacteristics = gatt.getService(UUID.fromString(smartlockService)).getCharacteristics();
        // Starts at 0, so if no characteristic contains ffe1 the service's first characteristic is
        // used.
        int index = 0;
        for (int i = 0; i < gattCharacteristics.size(); i++) {
            if (gattCharacteristics.get(i).getUuid().toString().contains("ffe1")) {
                index = i;
                smartlockCharacteristic = gattCharacteristics.get(i).getUuid().toString();
            }
        }

        Log.e("======================", "ACHOU SMARTLOCK CHARACTERISTIC = " + smartlockCharacteristic);

        // The empty block waits until no other thread holds the DensityUtils class lock and then
        // releases it at once; prepare runs outside the lock.
        synchronized (DensityUtils.class) {}
        DensityUtils.prepare();
        String password = activity.passwordField.getText().toString();
        // Fixed 16-byte payload. Bytes after the password stay zero; a password whose encoding
        // exceeds 16 bytes ends configuration.
        byte[] payload = new byte[16];
        // Each value is written as unpadded hex and the pieces are joined before
        // HexUtils.hexToBytes; for example values 65 and 66 give the string 4142.
        int[] values = ByteStringUtils.toIntArray(password);
        StringBuilder builder = new StringBuilder();
        for (int value : values) {
            builder.append(Integer.toHexString(value));
        }
        byte[] encoded = HexUtils.hexToBytes(builder.toString());
        if (encoded.length > payload.length) {
            ConfigureWifiActivity.closeGatt(this.activity);
            return;
        }
        System.arraycopy(encoded, 0, payload, 0, encoded.length);
        // The 16-byte buffer is encoded with the byte 32 here and with 47 for the second frame;
        // the encoded result is what gets written.
        byte[] toBeSubmitted = DensityUtils.encode(payload, (byte) 32);
        Log.e("====================", "ENVIANDO SMARTLOCK = " + toBeSubmitted.length + " bytes");

        // Notification delivery is turned on locally for the chosen characteristic before the
        // write, so its reply can arrive in onCharacteristicChanged.
        gatt.setCharacteristicNotification(gattCharacteristics.get(index), true);
        gattCharacteristics.get(index).setValue(toBeSubmitted);
        gatt.writeCharacteristic(gattCharacteristics.get(index));
    }

    @Override
    public void onCharacteristicChanged(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        Log.e("====================", "onCharacteristicChanged SMARTLOCK = " + characteristic.getValue().toString());
        byte[] data = characteristic.getValue();
        Log.e("====================", "onCharacteristicChanged SMARTLOCK = " + HexUtils.bytesToHex(characteristic.getValue()));
        if (this.state == 0) {
            // The accepted reply is exactly 4 bytes with byte 2 equal to 1; any other reply in
            // state 0 closes the GATT without a second write.
            if (data.length == 4 && data[2] == 1) {
                // password correta! Inicia setup do wifi
                synchronized (DensityUtils.class) {}
                DensityUtils.prepare();
                String wifiPassword = activity.passwordField.getText().toString();
                byte[] payload = new byte[16];
                int[] values = ByteStringUtils.toIntArray(wifiPassword);
                StringBuilder builder = new StringBuilder();
                for (int value : values) {
                    builder.append(Integer.toHexString(value));
                }
                byte[] encoded = HexUtils.hexToBytes(builder.toString());
                if (encoded.length > payload.length) {
                    ConfigureWifiActivity.closeGatt(this.activity);
                    return;
                }
                System.arraycopy(encoded, 0, payload, 0, encoded.length);
                // This frame is written to the characteristic that delivered the reply, not looked
                // up again.
                byte[] toBeSubmitted = DensityUtils.encode(payload, (byte) 47);
                Log.e("====================", "ENVIANDO SMARTLOCK = " + toBeSubmitted.length + " bytes");
                characteristic.setValue(toBeSubmitted);
                gatt.writeCharacteristic(characteristic);
                // The state moves on only after the write is issued, so the next notification is
                // read as the final result.
                this.state = 1;
            } else {
                ConfigureWifiActivity.closeGatt(this.activity);
            }
        } else {
            Log.e("====================", "DATA LEN = " + data.length);
            // Any final reply cancels the no-device timeout, whether it reports success or
            // failure.
            activity.handler.removeCallbacks(activity.noDeviceTask);
            if (data.length == 4 && data[2] == 1) {
                Log.e("====================", "SUCCESS");
                final String successMessage = activity.getResources().getString(R.string.wifi_configured_successfully_smartlock);
                // GATT callbacks arrive off the main thread, so the toast and onBackPressed are
                // posted to the UI thread; only the success path leaves the screen.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity.getApplicationContext(), successMessage,
                                Toast.LENGTH_LONG).show();
                        activity.onBackPressed();
                    }
                });
            } else {
                Log.e("====================", "FAILED");
                final String failMessage = activity.getResources().getString(R.string.wifi_configuration_communication_error);
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity.getApplicationContext(), failMessage,
                                Toast.LENGTH_LONG).show();
                    }
                });
            }
            // The GATT is closed after either outcome, while the posted toast runnables may still
            // run afterwards.
            ConfigureWifiActivity.closeGatt(this.activity);
        }
    }
}
