/*
 * Runs a phone-side Bluetooth LE unlock exchange in two roles at once: a central that scans, picks
 * a nearby device and connects to it, and a GATT server that hosts a service the device writes
 * codes and nonces into. scanForDevices builds and opens the server, starts a scan and posts
 * rssiCheckTask, which calls checkRssiAndConnect and then startConnection. That method either
 * opens a GATT client driven by gattCallback or, for DEVICE_NAME_SMARTLOCK_TTLOCK, checks stored
 * credentials and goes through the SDK lock client. Outcomes reach the caller through
 * DeviceStateListener calls. The flags, stages, rssi, device and deviceType are shared by the
 * callbacks and cleared together by resetState, while timers on the one handler (abort, timeout,
 * stop-scan, retry) bound each attempt.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import compat.GattCompat;

import br.com.taldator.braletia.bluetoothManager.entity.CodesEnum;
import br.com.taldator.braletia.bluetoothManager.entity.DeviceNameEnum;
import br.com.taldator.braletia.userManagement.entity.UserJson;
import br.com.taldator.braletia_android_sdk.LockControlCallback;
import br.com.taldator.braletia_android_sdk.BraletiaError;
import br.com.taldator.braletia_android_sdk.BraletiaSdk;

import app.callback.SdkErrorCallback;

import com.ttlock.bl.sdk.api.TTLockClient;

import io.realm.RealmResults;

import app.scan.LockRecord;

import app.db.EkeyBlackListItem;
import app.db.SmartlockCredential;

import app.persistence.InviteEventStore;
import app.persistence.ResendCommandStore;
import app.persistence.UserStore;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import records.SmartlockBindKeyRealm;

public final class LockBleConnector {
    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
    public static LockBleConnector instance;
    public BluetoothGatt gatt;
    public BluetoothGattService gattService;
    public BluetoothDevice device;
    public BluetoothGattServer gattServer;
    public BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * Reset value for the signal strength of the chosen device; resetState puts it back here.
     * checkRssiAndConnect compares it with the threshold of the current deviceType, and
     * stopScanTask and abortConnection combine it with the type code from
     * DeviceNameEnum.getCodeByName when they report to the listener.
     */
    public int rssi = -10000;
    /**
     * Last value written to the code characteristic while nonceStage was 1; it is exactly the data
     * signed with the keystore key in onCharacteristicWriteRequest.
     */
    public byte[] nonce = null;
    /**
     * Signature over nonce, kept in a field so each of the four notifications can slice its piece
     * from it.
     */
    public byte[] signedData = null;
    /**
     * Set by startConnection to block a second attempt while one is running; the status 133/62
     * retry path re-posts connectRunnable only while it is still true. Cleared by resetState.
     */
    public boolean connecting = false;
    /**
     * True from the moment scanForDevices starts a scan, and scanForDevices does nothing while it
     * is set. resetState(false) clears it only 500 ms later, so a new scan cannot start inside
     * that window.
     */
    public boolean scanning = false;
    /**
     * Step of the server-side exchange on the code characteristic: 0 before the first write, 1
     * waiting for a nonce, 2 after the nonce was accepted and waiting for a result code.
     * resetState and the result-code branch put it back to 0.
     */
    public int nonceStage = 0;
    public Context context;
    public DeviceNameEnum deviceType;
    public final BluetoothAdapter adapter;
    public DeviceStateListener listener;
    /**
     * Set true when stopScanTask or abortConnection ends a scan and false when scanForDevices
     * starts one; in this class it is only read for logging.
     */
    public boolean hasStoppedScan = false;
    /**
     * Passed to onDeviceChanged by stopScanTask; scanForDevices sets it back to false before each
     * scan.
     */
    public boolean autoOpen = false;
    /**
     * Marks that a status 133 or 62 failure has already armed timeoutTask, so repeated failures do
     * not stack timers; while it is set, abortConnection reports onError instead of onFinish.
     * Cleared by resetState.
     */
    public boolean retryPending = false;
    /**
     * Posted 2.5 s after a scan starts, giving the scan that long before the signal check chooses
     * between connecting and stopping.
     */
    public final Runnable rssiCheckTask = new Runnable() {
        public final void run() {
            LockBleConnector.this.checkRssiAndConnect();
        }
    };
    /**
     * Built with the no-argument constructor, so it runs every posted task on the looper of the
     * thread that created this connector; all timers here share it, which is what lets
     * removeCallbacks cancel them.
     */
    public final Handler handler = new Handler();
    /**
     * Ends a scan that did not lead to a connection: tears down any client and server, stops the
     * LE scan, reports to the listener and then clears state.
     */
    public final Runnable stopScanTask = new Runnable() {
        public final void run() {
            Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "stopBLEScanning");
            Log.e(".......................", "calling disconnectAnyActiveConnection from stopBLEScanning");
            LockBleConnector connector = LockBleConnector.this;
            connector.disconnectAnyActiveConnection();
            connector.hasStoppedScan = true;
            BluetoothAdapter bluetoothAdapter = connector.adapter;
            if (bluetoothAdapter != null) {
                BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
                if (scanner != null) {
                    scanner.stopScan(connector.scanCallback);
                }
            }

            // The listener is told onStart and onDeviceChanged before resetState runs, because
            // resetState overwrites the rssi and deviceType that onDeviceChanged's argument is
            // built from.
            DeviceStateListener stateListener = connector.listener;
            if (stateListener != null) {
                stateListener.onStart();
                connector.listener.onDeviceChanged(connector.rssi + DeviceNameEnum.getCodeByName(connector.deviceType), connector.autoOpen);
            }

            // resetState(true) clears scanning at once, so a following scanForDevices call is
            // accepted immediately.
            connector.resetState(true);
        }
    };
    /**
     * Posted 8 s after a GATT connect is started and removed when the connection comes up; if it
     * fires, the device never connected and abortConnection ends the attempt.
     */
    public final Runnable abortTask = new Runnable() {
        public final void run() {
            LockBleConnector connector = LockBleConnector.this;
            LockBleConnector.abortConnection(connector);
        }
    };
    /**
     * Same action as abortTask but a separate object, so the connected branch can cancel abortTask
     * while this 4 s timer stays armed; stopScanning removes it when an exchange finishes in time.
     */
    public final Runnable timeoutTask = new Runnable() {
        public final void run() {
            LockBleConnector connector = LockBleConnector.this;
            LockBleConnector.abortConnection(connector);
        }
    };
    /**
     * Handed to startScan and to every stopScan; Android matches a stop to the scan started with
     * the same callback object, so this instance must not be swapped while a scan runs.
     */
    public BleScanCallback scanCallback;
    /**
     * Step of the client-side smartlock exchange in onCharacteristicChanged: 0 before the lock's
     * first reply, 1 after the key payload has been written. Reset to 0 by resetState.
     */
    public int connectionStage = 0;
    /**
     * Keys checked by startConnection for DEVICE_NAME_SMARTLOCK_TTLOCK devices; that path iterates
     * the list, so it must be non-null before such a connection starts.
     */
    public ArrayList<SmartlockCredential> lockKeys;
    /**
     * The most recent connect task, kept so the status 133/62 branch of gattCallback can remove
     * and re-post the same attempt 500 ms later.
     */
    public Runnable connectRunnable;
    /**
     * Client callback for the connection opened by connectRunnable; for smartlock devices it
     * discovers services, writes a bind-code payload, then answers the lock's notifications in
     * onCharacteristicChanged.
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            Log.e("====================", "onCharacteristicChanged SMARTLOCK = " + characteristic.getValue().toString());
            byte[] value = characteristic.getValue();
            Log.e("====================", "onCharacteristicChanged SMARTLOCK = " + HexUtils.bytesToHex(characteristic.getValue()));
            LockBleConnector connector = LockBleConnector.this;
            // Stage 0: this notification answers the bind payload written in onServicesDiscovered.
            // A 4-byte reply whose third byte is 1 is taken as acceptance; any other reply closes
            // the connection.
            if (connector.connectionStage == 0) {
                if (value.length == 4 && value[2] == 1) {
                    // The key comes from the app's private preferences; it must be present and
                    // hold an even number of hex digits, since it is upper-cased and split into
                    // pairs below.
                    String storedKey = connector.context.getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE)
                            .getString("smartlock_bt_key_shared_pref", null);
                    synchronized (DensityUtils.class) {
                    }
                    DensityUtils.prepare();
                    String hex = storedKey.toUpperCase();
                    if (hex.length() % 2 != 0) {
                        throw new IllegalArgumentException("input string should be any multiple of 2!");
                    }
                    hex.toUpperCase();
                    int byteCount = hex.length() / 2;
                    byte[] keyBytes = new byte[byteCount];
                    boolean highNibbleRead = false;
                    byte highNibble = 0;

                    // Decodes two characters at a time: the first of each pair is held in
                    // highNibble, and when the second arrives the held value is shifted left by 4,
                    // combined with it and stored at index/2. For "0A1B", indexes 1 and 3 complete
                    // keyBytes[0] and keyBytes[1].
                    for (int index = 0; index < hex.length(); ++index) {
                        char digit = hex.charAt(index);
                        if (highNibbleRead) {
                            keyBytes[index / 2] = (byte) (HexUtils.indexOfHexDigit(digit, hex) | highNibble << 4);
                            highNibbleRead = false;
                            highNibble = 0;
                        } else {
                            highNibble = (byte) (HexUtils.indexOfHexDigit(digit, hex) | highNibble);
                            highNibbleRead = true;
                        }
                    }

                    // The decoded key is copied into a fixed 4-byte buffer, so the stored key may
                    // have at most 8 hex digits; a shorter key leaves the trailing bytes zero.
                    byte[] payload = new byte[4];
                    System.arraycopy(keyBytes, 0, payload, 0, byteCount);
                    // Only the encoded buffer goes to the lock; DensityUtils.prepare() is called
                    // above before each encode.
                    payload = DensityUtils.encode(payload, (byte) 10);

                    Log.e("====================", "ENVIANDO SMARTLOCK = " + HexUtils.bytesToHex(payload));
                    characteristic.setValue(payload);
                    gatt.writeCharacteristic(characteristic);
                    // Moving to stage 1 makes the next notification count as the final result.
                    connector.connectionStage = 1;
                } else {
                    // Rejected or unexpected first reply: the listener hears onDisconnected, and
                    // the client, scan and server are torn down with state reset.
                    DeviceStateListener stateListener = connector.listener;
                    if (stateListener != null) {
                        stateListener.onDisconnected();
                    }

                    gatt.disconnect();
                    gatt.close();
                    connector.resetState(false);
                    connector.stopScanning();
                    connector.disconnectAnyActiveConnection();
                }
            } else {
                // Stage 1: an 8-byte reply with third byte 1 means the lock accepted the key and
                // the listener gets onReady; any other length or flag gives onDisconnected.
                Log.e("====================", "DATA LEN = " + value.length);
                if (value.length == 8 && value[2] == 1) {
                    Log.e("====================", "SUCCESS");
                    DeviceStateListener stateListener = connector.listener;
                    if (stateListener != null) {
                        stateListener.onReady();
                    }
                } else {
                    Log.e("====================", "FAILED");
                    DeviceStateListener stateListener = connector.listener;
                    if (stateListener != null) {
                        stateListener.onDisconnected();
                    }
                }

                // Both outcomes share this teardown, so stage 1 always ends the connection, and
                // resetState returns connectionStage to 0.
                gatt.disconnect();
                gatt.close();
                connector.resetState(false);
                connector.stopScanning();
                connector.disconnectAnyActiveConnection();
            }
        }

        public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        // Dispatches on the pair (status, newState). Success plus connected starts the smartlock
        // flow, success plus disconnected and several failure pairs tear down and report onStart,
        // and statuses 133 and 62 lead to a delayed retry instead.
        public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Log.e("======================", "onConnectionStateChange!!!!!!!!!!!!!!!!!!!!");
            LockBleConnector connector = LockBleConnector.this;
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                Log.e("======================", "onConnectionStateChange CONECTOU!!!! 1");
                Handler connectionHandler = connector.handler;
                connectionHandler.removeCallbacks(connector.stopScanTask);
                connectionHandler.removeCallbacks(connector.abortTask);
                // Swaps the 8 s connect timer for a 4 s exchange timer; unless stopScanning
                // removes it when the exchange ends, timeoutTask fires abortConnection.
                connectionHandler.postDelayed(connector.timeoutTask, 4000L);
                // Only devices whose name contains the smartlock name go on to service discovery.
                // Other device types finish their exchange through the GATT server callbacks,
                // where stopScanning is what cancels timeoutTask.
                if (connector.device.getName().contains(DeviceNameEnum.DEVICE_NAME_SMARTLOCK.getStringValue())) {
                    Log.e("======================", "Is connecting to smartlock. Discover services");
                    gatt.discoverServices();
                }
            } else if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.e("======================", "onConnectionStateChange DESCONECTOU!!!! 1");
                connector.resetState(false);
                connector.stopScanning();
                connector.disconnectAnyActiveConnection();
                DeviceStateListener stateListener = connector.listener;
                if (stateListener != null) {
                    stateListener.onStart();
                }
            } else {
                // Statuses other than 133 and 62 are handled in this block: any failure status
                // with a state other than disconnected ends the attempt, and so do status 19 or
                // status 8 together with a disconnect.
                if (status != 133 && status != 62) {
                    if (status != BluetoothGatt.GATT_SUCCESS && newState != BluetoothProfile.STATE_DISCONNECTED) {
                        Log.e("======================", "onConnectionStateChange DESCONECTOU!!!! 2");
                        connector.resetState(false);
                        connector.stopScanning();
                        connector.disconnectAnyActiveConnection();
                        DeviceStateListener stateListener = connector.listener;
                        if (stateListener != null) {
                            stateListener.onStart();
                        }

                        return;
                    }

                    // A disconnect with status 19 runs the teardown after this if; status 8 with a
                    // disconnect is torn down inside it. A disconnect with any other failure
                    // status returns without action and leaves the timers in charge.
                    if (status != 19 || newState != BluetoothProfile.STATE_DISCONNECTED) {
                        if (status == 8 && newState == BluetoothProfile.STATE_DISCONNECTED) {
                            Log.e("======================", "onConnectionStateChange DESCONECTOU!!!! 4");
                            connector.resetState(false);
                            connector.stopScanning();
                            connector.disconnectAnyActiveConnection();
                            DeviceStateListener stateListener = connector.listener;
                            if (stateListener != null) {
                                stateListener.onStart();
                            }
                        }

                        return;
                    }

                    Log.e("======================", "onConnectionStateChange DESCONECTOU!!!! 3");
                    connector.resetState(false);
                    connector.stopScanning();
                    connector.disconnectAnyActiveConnection();
                    DeviceStateListener stateListener = connector.listener;
                    if (stateListener != null) {
                        stateListener.onStart();
                    }

                    return;
                }

                // Retry path for statuses 133 and 62. The first such failure arms timeoutTask
                // once, guarded by retryPending, so the retry cycle is bounded by 4 s from that
                // point and abortConnection will report onError.
                Log.e("======================", "onConnectionStateChange STATUS 133 ");
                Handler retryHandler = connector.handler;
                if (!connector.retryPending) {
                    retryHandler.postDelayed(connector.timeoutTask, 4000L);
                    connector.retryPending = true;
                }

                // While the attempt is still active, the pending connect task is replaced by the
                // same runnable 500 ms out; connectRunnable closes the old gatt before
                // reconnecting.
                if (connector.connecting) {
                    retryHandler.removeCallbacks(connector.connectRunnable);
                    retryHandler.postDelayed(connector.connectRunnable, 500L);
                }
            }

        }

        public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
        }

        public final void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
        }

        // Locates the lock service and characteristic, builds the 7-byte bind payload from the
        // stored bind code and the current time, enables notifications and writes it; the lock's
        // answer arrives in onCharacteristicChanged at connectionStage 0.
        public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            Log.e("====================", "onServicesDiscovered!");
            List services = gatt.getServices();
            Log.e("======================", "SMARTLOCK SERVICES N = " + services.size());
            String serviceUuid = "";

            // The service is matched by a UUID string containing "ffe0"; if several match, the
            // last one wins. With none, serviceUuid stays empty.
            for (int index = 0; index < services.size(); ++index) {
                if (((BluetoothGattService) services.get(index)).getUuid().toString().contains("ffe0")) {
                    serviceUuid = ((BluetoothGattService) services.get(index)).getUuid().toString();
                }
            }

            Log.e("======================", "ACHOU SMARTLOCK SERVICE = " + serviceUuid);
            // An empty serviceUuid is never parsed, since UUID.fromString would throw on it; a
            // missing service goes to the failure branch instead.
            BluetoothGattService lockService = serviceUuid.isEmpty() ? null : gatt.getService(UUID.fromString(serviceUuid));
            if (lockService == null) {
                LockBleConnector connector = LockBleConnector.this;
                if (connector.listener != null) {
                    connector.listener.onDisconnected();
                }
                gatt.disconnect();
                gatt.close();
                connector.resetState(false);
                connector.stopScanning();
                connector.disconnectAnyActiveConnection();
                return;
            }
            List<BluetoothGattCharacteristic> characteristics = lockService.getCharacteristics();
            String characteristicUuid = "";
            int characteristicIndex = 0;

            // The characteristic containing "ffe1" is chosen the same way; if none matches,
            // characteristicIndex stays 0 and the first characteristic of the service is used.
            for (int index = 0; index < characteristics.size(); ++index) {
                if (characteristics.get(index).getUuid().toString().contains("ffe1")) {
                    characteristicUuid = characteristics.get(index).getUuid().toString();
                    characteristicIndex = index;
                }
            }

            Log.e("======================", "ACHOU SMARTLOCK CHARACTERISTIC = " + characteristicUuid);
            // The bind key is stored per MAC without separators, so "AA:BB:CC:DD:EE:FF" is looked
            // up as "AABBCCDDEEFF".
            String mac = LockBleConnector.this.device.getAddress().replace(":", "");
            Log.e("======================", "MAC Address = " + mac);
            Realm realm;
            // A default Realm instance is opened for the lookup and closed once the bind key
            // string has been read from the result.
            new ResendCommandStore(realm = Realm.getDefaultInstance());
            realm.beginTransaction();
            RealmQuery query = realm.where(SmartlockBindKeyRealm.class);
            query.equalTo("mac", mac);
            SmartlockBindKeyRealm pair = (SmartlockBindKeyRealm) query.findFirst();
            realm.commitTransaction();
            String code;
            // Without a stored pairing the code falls back to a string of zeros, which gives three
            // zero bytes at the front of the payload.
            if (pair != null) {
                code = pair.getBindKey();
            } else {
                code = "0000000";
            }
            realm.close();

            synchronized (DensityUtils.class) {
            }
            DensityUtils.prepare();
            // Epoch seconds are taken as the first 10 digits of the millisecond clock, which
            // equals dividing by 1000 while that value has 13 digits.
            String seconds = String.valueOf(System.currentTimeMillis());
            seconds = seconds.substring(0, 10);
            long timestamp = Long.valueOf(seconds);
            // Layout: bytes 0-2 carry the first six decimal digits of the bind code packed two per
            // byte, bytes 3-6 carry the first eight hex digits of the timestamp.
            byte[] payload = new byte[7];
            // Each digit pair becomes first*16+second, so a code starting "123456" yields 0x12,
            // 0x34 and 0x56; the code needs at least six decimal digits or Integer.valueOf throws.
            int high = Integer.valueOf(code.substring(0, 1));
            high *= 16;
            int low = Integer.valueOf(code.substring(1, 2));
            payload[0] = (byte) (high + low);
            high = Integer.valueOf(code.substring(2, 3));
            high *= 16;
            low = Integer.valueOf(code.substring(3, 4));
            payload[1] = (byte) (high + low);
            high = Integer.valueOf(code.substring(4, 5));
            high *= 16;
            low = Integer.valueOf(code.substring(5, 6));
            payload[2] = (byte) (high + low);
            // The timestamp's hex string is consumed in pairs the same way, high*16+low per byte;
            // a string such as "abcdef01" fills payload[3] to payload[6] from "ab", "cd", "ef" and
            // "01".
            String timestampHex = Long.toHexString(timestamp);
            high = HexUtils.hexStringToByte(timestampHex.substring(0, 1));
            high *= 16;
            low = HexUtils.hexStringToByte(timestampHex.substring(1, 2));
            payload[3] = (byte) (high + low);
            high = HexUtils.hexStringToByte(timestampHex.substring(2, 3));
            high *= 16;
            low = HexUtils.hexStringToByte(timestampHex.substring(3, 4));
            payload[4] = (byte) (high + low);
            high = HexUtils.hexStringToByte(timestampHex.substring(4, 5));
            high *= 16;
            low = HexUtils.hexStringToByte(timestampHex.substring(5, 6));
            payload[5] = (byte) (high + low);
            high = HexUtils.hexStringToByte(timestampHex.substring(6, 7));
            high *= 16;
            low = HexUtils.hexStringToByte(timestampHex.substring(7, 8));
            payload[6] = (byte) (high + low);

            // Encoded with a different second argument than the key payload in
            // onCharacteristicChanged; only the encoded bytes are written.
            byte[] encoded = DensityUtils.encode(payload, (byte) 15);
            Log.e("====================", "ENVIANDO SMARTLOCK = " + HexUtils.bytesToHex(encoded));
            // Notifications are enabled on the characteristic before the write, so the lock's
            // reply reaches onCharacteristicChanged.
            gatt.setCharacteristicNotification(characteristics.get(characteristicIndex), true);
            characteristics.get(characteristicIndex).setValue(encoded);
            gatt.writeCharacteristic(characteristics.get(characteristicIndex));
        }
    };

    /**
     * Server-side callbacks for the service built in scanForDevices and added in startConnection;
     * the remote device reads the stored identifier here and drives the nonce and result-code
     * exchange through writes to the code characteristic.
     */
    public final BluetoothGattServerCallback gattServerCallback = new BluetoothGattServerCallback() {

        public final void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
            Log.e("-----------------------", "onCharacteristicReadRequest SEND IMEI");
            characteristic.getUuid().toString().equals("0004368-6176-6544-6f55-73756172696f");

            // Each read request is answered with success and the characteristic's current value,
            // which for the first read characteristic is the string stored under
            // "imei_key_shared_pref"; the offset is echoed back unchanged.
            LockBleConnector.this.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, characteristic.getValue());
        }

        // Only writes to the code characteristic are handled, and nonceStage picks their meaning:
        // a short first write may be a 2-byte result code, the next non-code write is a nonce that
        // is signed and notified back, and a write at any other stage is read as a UTF-8 result
        // code.
        public final void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            LockBleConnector connector = LockBleConnector.this;
            Log.e("=======================", "onCharacteristicWriteRequest hasAlreadyReceivedNonce " + connector.nonceStage);
            if (characteristic.getUuid().toString().equals("00004368-6176-6544-6f55-73756172697a")) {
                // Stage 0: a write under 10 bytes that handleCodeWrite does not recognise is
                // acknowledged and moves the exchange to stage 1. A write of 10 bytes or more
                // falls through to the stage-1 block in this same call and becomes the nonce. A
                // recognised code keeps stage 0 and continues to the result-code branch.
                if (connector.nonceStage == 0) {
                    if (value.length < 10) {
                        if (!LockBleConnector.handleCodeWrite(connector, value, device, requestId, offset, characteristic.getValue())) {
                            connector.nonceStage = 1;
                            connector.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, characteristic.getValue());
                            return;
                        }
                    } else {
                        connector.nonceStage = 1;
                    }
                }

                // Stage 1: a write that is not a 2-byte code is stored as the nonce and
                // acknowledged before signing; the stage is already 2 at that point, so a signing
                // failure still leaves the exchange expecting a result code.
                if (connector.nonceStage == 1) {
                    if (!LockBleConnector.handleCodeWrite(connector, value, device, requestId, offset, characteristic.getValue())) {
                        connector.nonceStage = 2;
                        connector.nonce = value;
                        Log.e("=======================", "onCharacteristicWriteRequest hasAlreadyReceivedNonce " + connector.nonceStage);
                        connector.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, characteristic.getValue());
                        System.currentTimeMillis();
                        byte[] signed = null;

                        // The signing key is read from the Android keystore under alias "valor";
                        // failing to get the keystore returns at once, while load errors are only
                        // logged and the key lookup is still tried.
                        KeyStore keyStore = null;
                        try {
                            keyStore = KeyStore.getInstance("AndroidKeyStore");
                        } catch (KeyStoreException e) {
                            Log.e(">>>>>> ", "getValue KeyStoreException  1 " + Log.getStackTraceString(e));
                            return;
                        }

                        try {
                            keyStore.load(null);
                        } catch (IOException e) {
                            Log.e(">>>>>> ", "getValue IOException  2 " + Log.getStackTraceString(e));
                        } catch (NoSuchAlgorithmException e) {
                            Log.e(">>>>>> ", "getValue NoSuchAlgorithmException  3 " + Log.getStackTraceString(e));
                        } catch (CertificateException e) {
                            Log.e(">>>>>> ", "getValue CertificateException  4 " + Log.getStackTraceString(e));
                        }

                        try {
                            PrivateKey privateKey = (PrivateKey) keyStore.getKey("valor", (char[]) null);
                            byte[] receivedNonce = connector.nonce;
                            Signature signature = null;

                            // The signature covers exactly the nonce bytes. A missing algorithm
                            // returns; other signing failures are logged and leave signed null.
                            try {
                                signature = Signature.getInstance("ECDSA");
                            } catch (NoSuchAlgorithmException e) {
                                Log.e(">>>>>> ", "trying2 NoSuchAlgorithmException  17 " + Log.getStackTraceString(e));
                                return;
                            }

                            try {
                                signature.initSign(privateKey);
                            } catch (InvalidKeyException e) {
                                Log.e(">>>>>> ", "trying2 InvalidKeyException  18 " + Log.getStackTraceString(e));
                            }

                            try {
                                signature.update(receivedNonce);
                            } catch (SignatureException e) {
                                Log.e(">>>>>> ", "trying2 SignatureException  19 " + Log.getStackTraceString(e));
                            }

                            try {
                                signed = signature.sign();
                            } catch (SignatureException e) {
                                Log.e(">>>>>> ", "trying2 SignatureException  20 " + Log.getStackTraceString(e));
                            }
                        } catch (KeyStoreException e) {
                            Log.e(">>>>>> ", "getValue KeyStoreException  5 " + Log.getStackTraceString(e));
                        } catch (NoSuchAlgorithmException e) {
                            Log.e(">>>>>> ", "getValue NoSuchAlgorithmException  6 " + Log.getStackTraceString(e));
                        } catch (UnrecoverableKeyException e) {
                            Log.e(">>>>>> ", "getValue UnrecoverableKeyException  7 " + Log.getStackTraceString(e));
                        }

                        // Without a signature nothing is notified; the write has already been
                        // acknowledged above.
                        if (signed == null) {
                            return;
                        }

                        // the signature is sent in chunks of 18 bytes
                        connector.signedData = signed;
                        // Four notifications on the code characteristic carry bytes 0-18, 18-36,
                        // 36-54 and 54 to the end; a 71-byte signature goes out as 18, 18, 18 and
                        // 17 bytes. Each slice is set on the characteristic right before its
                        // notify call, so setValue and notify must stay paired in this order.
                        characteristic.setValue(Arrays.copyOfRange(signed, 0, 18));
                        connector.gattServer.notifyCharacteristicChanged(device, characteristic, false);
                        characteristic.setValue(Arrays.copyOfRange(connector.signedData, 18, 36));
                        connector.gattServer.notifyCharacteristicChanged(device, characteristic, false);
                        characteristic.setValue(Arrays.copyOfRange(connector.signedData, 36, 54));
                        connector.gattServer.notifyCharacteristicChanged(device, characteristic, false);
                        byte[] signedBytes = connector.signedData;
                        characteristic.setValue(Arrays.copyOfRange(signedBytes, 54, signedBytes.length));
                        connector.gattServer.notifyCharacteristicChanged(device, characteristic, false);
                    }
                } else {
                    // The stage goes back to 0 first, so the next write from the device starts a
                    // new exchange whatever this code turns out to be.
                    connector.nonceStage = 0;
                    Log.e("=======================", "onCharacteristicWriteRequest UHUUUU RECEBI CODIGO");

                    String receivedCode;
                    try {
                        // The bytes are read as UTF-8 text and compared with the CodesEnum
                        // strings; a code matching none of them is neither acknowledged nor
                        // reported.
                        receivedCode = new String(value, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        Log.e("---------", "CODE  FAILED TesteNonce");
                        receivedCode = "";
                    }

                    Log.e("=======================", "onCharacteristicWriteRequest UHUUUU RECEBI CODIGO code ".concat(receivedCode));
                    byte[] currentValue = characteristic.getValue();
                    Log.e("++++++++++++++", "VERIFY CODE!!!!");
                    // SC01 is the success code: acknowledge, report onReady, then stopScanning,
                    // which also cancels timeoutTask.
                    if (receivedCode.equals(CodesEnum.SC01.getStringValue())) {
                        connector.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, currentValue);
                        if (connector.listener != null) {
                            connector.listener.onReady();
                        }

                        connector.stopScanning();
                    } else if (receivedCode.equals(CodesEnum.NA01.getStringValue()) || receivedCode.equals(CodesEnum.NA02.getStringValue()) || receivedCode.equals(CodesEnum.NA03.getStringValue()) || receivedCode.equals(CodesEnum.ER01.getStringValue())) {
                        Log.e("++++++++++++++", new StringBuilder("SENDING RESPONSE AND CALLING OPENINGDEVICEFAILURE - ")
                                .append(connector.listener != null).toString());
                        connector.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, currentValue);
                        if (connector.listener != null) {
                            connector.listener.onDisconnected();
                        }

                        if (receivedCode.equals(CodesEnum.ER01.getStringValue())) {
                            if (connector.listener != null) {
                                connector.listener.onStop();
                            }
                        }

                        connector.stopScanning();
                    }
                }
            }

        }

        public final void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
            super.onConnectionStateChange(device, status, newState);
            Log.e("-----------------------", "onConnectionStateChange BluetoothGattServerCallback");
        }

        public final void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {
            super.onDescriptorReadRequest(device, requestId, offset, descriptor);
        }

        // Descriptor writes are acknowledged by echoing the written value back with success.
        public final void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            super.onDescriptorWriteRequest(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value);
            LockBleConnector.this.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
        }

        public final void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute) {
            super.onExecuteWrite(device, requestId, execute);
        }

        public final void onMtuChanged(BluetoothDevice device, int mtu) {
            super.onMtuChanged(device, mtu);
        }

        public final void onNotificationSent(BluetoothDevice device, int status) {
            super.onNotificationSent(device, status);
        }

        public final void onServiceAdded(int status, BluetoothGattService service) {
            super.onServiceAdded(status, service);
        }
    };
    /**
     * Registered by each successful scanForDevices for five adapter and device actions; it only
     * logs whether gatt and gattServer are null and which device is involved, and changes no
     * state.
     */
    public final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {

        public final void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            BluetoothDevice foundDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            String name;
            if (foundDevice != null) {
                name = foundDevice.getName();
                Log.e("***********************", "BroadcastReceiver Device=" + foundDevice.getName());
            } else {
                name = "None";
            }

            LockBleConnector connector = LockBleConnector.this;
            boolean isNull;
            StringBuilder message;
            if ("android.bluetooth.device.action.ACL_CONNECTED".equals(action)) {
                message = (new StringBuilder()).append("BroadcastReceiver connected: connectedGatt == null ");
                if (connector.gatt == null) {
                    isNull = true;
                } else {
                    isNull = false;
                }

                Log.e("***********************", message.append(isNull).toString());
                message = (new StringBuilder()).append("BroadcastReceiver connected: (gattServer == null ");
                if (connector.gattServer == null) {
                    isNull = true;
                } else {
                    isNull = false;
                }

                Log.e("***********************", message.append(isNull).toString());
                Log.e("***********************", "BroadcastReceiver connected: device " + foundDevice);
                Log.e("***********************", "BroadcastReceiver connected: name " + name);
            } else if ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(action)) {
                message = (new StringBuilder()).append("BroadcastReceiver disconnected: connectedGatt == null ");
                if (connector.gatt == null) {
                    isNull = true;
                } else {
                    isNull = false;
                }

                Log.e("***********************", message.append(isNull).toString());
                message = (new StringBuilder()).append("BroadcastReceiver disconnected: (gattServer == null ");
                if (connector.gattServer == null) {
                    isNull = true;
                } else {
                    isNull = false;
                }

                Log.e("***********************", message.append(isNull).toString());
                Log.e("***********************", "BroadcastReceiver disconnected: device " + foundDevice);
                Log.e("***********************", "BroadcastReceiver disconnected: name " + name);
            } else if ("android.bluetooth.device.action.FOUND".equals(action)) {
                message = (new StringBuilder()).append("BroadcastReceiver found: connectedGatt == null ");
                if (connector.gatt == null) {
                    isNull = true;
                } else {
                    isNull = false;
                }

                Log.e("***********************", message.append(isNull).toString());
                message = (new StringBuilder()).append("BroadcastReceiver found: (gattServer == null ");
                if (connector.gattServer == null) {
                    isNull = true;
                } else {
                    isNull = false;
                }

                Log.e("***********************", message.append(isNull).toString());
                Log.e("***********************", "BroadcastReceiver found: device " + foundDevice);
                Log.e("***********************", "BroadcastReceiver found: name " + name);
            } else {
                BluetoothAdapter bluetoothAdapter = connector.adapter;
                if ("android.bluetooth.adapter.action.DISCOVERY_STARTED".equals(action)) {
                    message = (new StringBuilder()).append("BroadcastReceiver Discovery started: connectedGatt == null ");
                    if (connector.gatt == null) {
                        isNull = true;
                    } else {
                        isNull = false;
                    }

                    Log.e("***********************", message.append(isNull).toString());
                    message = (new StringBuilder()).append("BroadcastReceiver Discovery started: (gattServer == null ");
                    if (connector.gattServer == null) {
                        isNull = true;
                    } else {
                        isNull = false;
                    }

                    Log.e("***********************", message.append(isNull).toString());
                    Log.e("***********************", "BroadcastReceiver Discovery started");
                } else if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action)) {
                    message = (new StringBuilder()).append("BroadcastReceiver Discovery finished: connectedGatt == null ");
                    if (connector.gatt == null) {
                        isNull = true;
                    } else {
                        isNull = false;
                    }

                    Log.e("***********************", message.append(isNull).toString());
                    message = (new StringBuilder()).append("BroadcastReceiver Discovery finished: (gattServer == null ");
                    if (connector.gattServer == null) {
                        isNull = true;
                    } else {
                        isNull = false;
                    }

                    Log.e("***********************", message.append(isNull).toString());
                    Log.e("***********************", "BroadcastReceiver Discovery finished");
                }
            }

        }
    };

    /**
     * Takes the default adapter, which is null on hardware without Bluetooth; scanForDevices
     * reports that as onTimeout when a listener is set.
     */
    public LockBleConnector(DeviceStateListener listener, Context context) {
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.listener = listener;
        this.context = context;
        this.scanCallback = new BleScanCallback(this);
    }

    /**
     * Ends an attempt: reports onError with the rssi and type code if a 133/62 retry cycle was
     * running, otherwise onFinish, then stops scanning, closes client and server and ends with
     * onCancel. resetState(false) delays clearing scanning by 500 ms, so an immediate rescan is
     * ignored.
     */
    public static void abortConnection(LockBleConnector connector) {
        DeviceStateListener stateListener = connector.listener;
        if (stateListener != null) {
            if (connector.retryPending) {
                stateListener.onError(connector.rssi + DeviceNameEnum.getCodeByName(connector.deviceType));
            } else {
                stateListener.onFinish();
            }
        }

        connector.stopScanning();
        Log.e(".......................", "calling disconnectAnyActiveConnection from abortConnection");
        connector.disconnectAnyActiveConnection();
        BluetoothGattServer server = connector.gattServer;
        if (server != null) {
            server.clearServices();
            connector.gattServer.close();
            connector.gattServer = null;
        }

        connector.hasStoppedScan = true;
        connector.resetState(false);
        if (connector.listener != null) {
            connector.listener.onCancel();
        }

    }

    /**
     * Recognises 2-byte result writes by their second byte: 48 reports onReady, 49 or 50 report
     * onDisconnected; both acknowledge the write and call stopScanning, which cancels timeoutTask.
     * For any other value it returns false without sending anything, leaving the caller to answer.
     */
    public static boolean handleCodeWrite(LockBleConnector connector, byte[] value, BluetoothDevice device, int requestId, int offset, byte[] response) {
        if (value.length == 2) {
            byte code = value[1];
            if (code == 48) {
                connector.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, response);
                DeviceStateListener stateListener = connector.listener;
                if (stateListener != null) {
                    stateListener.onReady();
                }

                connector.stopScanning();
                return true;
            }

            if (code == 49 || code == 50) {
                connector.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, response);
                DeviceStateListener stateListener = connector.listener;
                if (stateListener != null) {
                    stateListener.onDisconnected();
                }

                connector.stopScanning();
                return true;
            }
        }

        return false;
    }

    /**
     * Cancels stopScanTask and timeoutTask and stops the LE scan; abortTask, rssiCheckTask and any
     * open client or server are left as they are. adapter must be non-null here.
     */
    public final void stopScanning() {
        Handler scanHandler = this.handler;
        scanHandler.removeCallbacks(this.stopScanTask);
        scanHandler.removeCallbacks(this.timeoutTask);
        BluetoothLeScanner scanner = this.adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(this.scanCallback);
        }

    }

    /**
     * Runs after the scan window: if deviceType is one of the five listed types and rssi has
     * reached that type's getRssiValue() threshold, startConnection runs; with a threshold of -70,
     * an rssi of -60 connects and -80 does not. Any other case, NONE included, posts stopScanTask.
     */
    public final void checkRssiAndConnect() {
        if (this.deviceType == DeviceNameEnum.DEVICE_NAME_BRALETIA && this.rssi >= DeviceNameEnum.DEVICE_NAME_BRALETIA.getRssiValue()) {
            this.startConnection();
        } else if (this.deviceType == DeviceNameEnum.DEVICE_NAME_VIVAKEY && this.rssi >= DeviceNameEnum.DEVICE_NAME_VIVAKEY.getRssiValue()) {
            this.startConnection();
        } else if (this.deviceType == DeviceNameEnum.DEVICE_NAME_BRALETIA_D && this.rssi >= DeviceNameEnum.DEVICE_NAME_BRALETIA_D.getRssiValue()) {
            this.startConnection();
        } else if (this.deviceType == DeviceNameEnum.DEVICE_NAME_SMARTLOCK && this.rssi >= DeviceNameEnum.DEVICE_NAME_SMARTLOCK.getRssiValue()) {
            this.startConnection();
        } else if (this.deviceType == DeviceNameEnum.DEVICE_NAME_SMARTLOCK_TTLOCK && this.rssi >= DeviceNameEnum.DEVICE_NAME_SMARTLOCK_TTLOCK.getRssiValue()) {
            this.startConnection();
        } else {
            Handler scanHandler = this.handler;
            scanHandler.post(this.stopScanTask);
        }

    }

    /**
     * Disconnects and closes the GATT client and clears and closes the GATT server if present,
     * nulling both references; with neither present it does nothing, which lets each teardown path
     * call it unconditionally.
     */
    public final void disconnectAnyActiveConnection() {
        Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "disconnectAnyActiveConnection");
        if (this.gatt != null) {
            this.gatt.disconnect();
            BluetoothGatt currentGatt = this.gatt;
            if (currentGatt != null) {
                currentGatt.close();
            }

            if (this.gatt != null) {
                this.gatt = null;
            }
        }

        if (this.gattServer != null) {
            Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "disconnectAnyActiveConnection gattServer.clearServices() ");
            this.gattServer.clearServices();
            if (this.gattServer != null) {
                Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "disconnectAnyActiveConnection gattServer.close() ");
                this.gattServer.close();
            }

            Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "disconnectAnyActiveConnection gattServer null");
            if (this.gattServer != null) {
                this.gattServer = null;
            }
        }
    }

    /**
     * Makes one connection attempt per scan: stops the scan, publishes the server's service, then
     * takes the credential path for DEVICE_NAME_SMARTLOCK_TTLOCK or posts a GATT connect for every
     * other type.
     */
    public final void startConnection() {
        if (!this.connecting) {
            this.connecting = true;
            BluetoothAdapter bluetoothAdapter = this.adapter;
            if (bluetoothAdapter != null) {
                BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
                if (scanner != null) {
                    scanner.stopScan(this.scanCallback);
                }
            }

            // The service built in scanForDevices is added to the server only here, so the device
            // sees its characteristics once a connection is being made.
            BluetoothGattServer server = this.gattServer;
            if (server != null) {
                server.addService(this.gattService);
            }

            if (this.deviceType == DeviceNameEnum.DEVICE_NAME_SMARTLOCK_TTLOCK) {
                // Set to 1 by the first key whose time rules allow use now; the loop body then
                // acts on that key and breaks, so at most one key is used.
                int keyAllowed = 0;
                for (SmartlockCredential lockKey : this.lockKeys) {
                    // Date types 3 and 4 are recurring: allowed on weekdays set in the weekdays
                    // bitmask and within a daily start/end time. Other types are checked against a
                    // Unix timestamp range only when the type is 1; any other type is allowed.
                    if (lockKey.getDateType().intValue() == 3 || lockKey.getDateType().intValue() == 4) {
                        Calendar calendar = Calendar.getInstance();
                        int dayOfWeek = calendar.get(7);
                        Log.e("+++++++++++++++++++++++", "DAY OF THE WEEK = " + dayOfWeek);
                        Integer weekdays = lockKey.getWeekdays();
                        Log.e("+++++++++++++++++++++++", "DAYS ALLOWED = " + weekdays);
                        // Calendar day 1 (Sunday) to 7 (Saturday) maps to bit (8 - day) % 7:
                        // Sunday 0, Saturday 1, Friday 2, down to Monday 6. So weekdays 65, bits 0
                        // and 6, allows Sunday and Monday.
                        int dayBit = (8 - dayOfWeek) % 7;
                        if ((weekdays.intValue() >> dayBit & 1) == 1) {
                            int hour = calendar.get(11);
                            Log.e("+++++++++++++++++++++++", "CURRENT HOUR = " + hour);
                            Integer startHour = lockKey.getStartHour();
                            Integer endHour = lockKey.getEndHour();
                            // The hour check is a coarse filter; the exact test compares minutes
                            // since midnight. With 08:30 to 17:15, 17:20 passes the hour check but
                            // 1040 exceeds 1035, so the key is refused.
                            if (hour >= startHour.intValue() && hour <= endHour.intValue()) {
                                int minutes = calendar.get(12);
                                Log.e("+++++++++++++++++++++++", "CURRENT MIUTES = " + minutes);
                                Integer startMinutes = lockKey.getStartMinutes();
                                Integer endMinutes = lockKey.getEndMinutes();
                                if (hour * 60 + minutes >= startHour.intValue() * 60 + startMinutes.intValue() && hour * 60 + minutes <= endHour.intValue() * 60 + endMinutes.intValue()) {
                                    keyAllowed = 1;
                                }
                            }
                        }
                    } else {
                        // Epoch seconds are compared inclusively with the key's start and end;
                        // with a range of 100 to 200, 200 is allowed and 201 is not.
                        long epoch = System.currentTimeMillis() / 1000L;
                        Log.e("+++++++++++++++++++++++", "CURRENT EPOCH = " + epoch);
                        Integer start = lockKey.getStartUnixTimestamp();
                        Integer end = lockKey.getEndUnixTimestamp();
                        if (lockKey.getDateType().intValue() != 1 || epoch >= start.intValue() && epoch <= end.intValue()) {
                            keyAllowed = 1;
                        }
                    }

                    if (keyAllowed == 0) {
                        continue;
                    }

                    // The SDK is initialised with the stored user's id and mobile token before
                    // each lock operation.
                    UserJson user = new UserStore(Realm.getDefaultInstance(), 2).loadUser();
                    BraletiaSdk sdk = BraletiaSdk.getInstance();
                    sdk.init(this.context, String.valueOf(user.getId()), user.getMobileToken(), Boolean.FALSE);
                    // The record's address field holds the device name, serial holds its MAC, and
                    // type holds the key's token, which is what the lock client receives.
                    LockRecord record = new LockRecord();
                    record.address = this.device.getName();
                    record.serial = this.device.getAddress();
                    record.type = lockKey.getToken();
                    // Shared failure handler: an unauthorised user becomes onDisconnected, any
                    // other SDK error onStop, and state is reset at once so a new scan can start;
                    // listener must be non-null on this path.
                    SdkErrorCallback errorCallback = new SdkErrorCallback() {
                        public final void onError(BraletiaError error) {
                            Log.e("+++++++++++++++++++++++", "TTLOCK CONNECT FAIL ERROR = " + error.errorCode);
                            if (error.errorCode == BraletiaError.ErrorCode.OPEN_SMARTLOCK_USER_UNAUTHORIZED) {
                                LockBleConnector.this.listener.onDisconnected();
                            } else {
                                LockBleConnector.this.listener.onStop();
                            }

                            LockBleConnector.this.resetState(true);
                        }
                    };
                    // Checks run in order: SDK initialised, Bluetooth permission, location
                    // permission; the first that fails goes to errorCallback and nothing is sent
                    // to the lock.
                    if (BraletiaSdk.initialized) {
                        if (!BraletiaSdk.isBluetoothPermissionGranted()) {
                            BraletiaError sdkError = new BraletiaError();
                            sdkError.errorCode = BraletiaError.ErrorCode.BLUETOOTH_PERMISSION_NOT_GRANTED;
                            sdkError.message = "";
                            errorCallback.onError(sdkError);
                        } else if (!BraletiaSdk.isLocationPermissionGranted()) {
                            BraletiaError sdkError = new BraletiaError();
                            sdkError.errorCode = BraletiaError.ErrorCode.LOCATION_PERMISSION_NOT_GRANTED;
                            sdkError.message = "";
                            errorCallback.onError(sdkError);
                        } else {
                            BraletiaSdk.prepareBluetoothServices();
                            // When the key has no token, stored credentials for this MAC are
                            // searched with the same time rules, and the first allowed one whose
                            // token is not blacklisted supplies the token.
                            if (record.type == null) {
                                // Looked up with the MAC as getAddress returns it, separators
                                // included, unlike the colon-free key used in
                                // onServicesDiscovered.
                                ArrayList<SmartlockCredential> credentials = (ArrayList<SmartlockCredential>) sdk.credentialRepository.findDevicesByMac(record.serial);
                                if (credentials.size() > 0) {
                                    int credentialAllowed = 0;
                                    for (SmartlockCredential credential : credentials) {
                                        if (credential.getDateType().intValue() != 3 && credential.getDateType().intValue() != 4) {
                                            if (credential.getDateType().intValue() == 1) {
                                                long epoch = System.currentTimeMillis() / 1000L;
                                                Log.e("+++++++++++++++++++++++", "CURRENT EPOCH = " + epoch);
                                                Integer start = credential.getStartUnixTimestamp();
                                                Integer end = credential.getEndUnixTimestamp();
                                                if (epoch >= start.intValue() && epoch <= end.intValue()) {
                                                    credentialAllowed = 1;
                                                }
                                            } else {
                                                credentialAllowed = 1;
                                            }
                                        } else {
                                            Calendar calendar = Calendar.getInstance();
                                            int dayOfWeek = calendar.get(7);
                                            Log.e("+++++++++++++++++++++++", "DAY OF THE WEEK = " + dayOfWeek);
                                            Integer weekdays = credential.getWeekdays();
                                            Log.e("+++++++++++++++++++++++", "DAYS ALLOWED = " + weekdays);
                                            int dayBit = (8 - dayOfWeek) % 7;
                                            if ((weekdays.intValue() >> dayBit & 1) == 1) {
                                                int hour = calendar.get(11);
                                                Log.e("+++++++++++++++++++++++", "CURRENT HOUR = " + hour);
                                                Integer startHour = credential.getStartHour();
                                                Integer endHour = credential.getEndHour();
                                                Log.e("+++++++++++++++++++++++", "START HOUR = " + startHour);
                                                Log.e("+++++++++++++++++++++++", "END HOUR = " + endHour);
                                                if (hour >= startHour.intValue() && hour <= endHour.intValue()) {
                                                    int minutes = calendar.get(12);
                                                    Log.e("+++++++++++++++++++++++", "CURRENT MINUTES = " + minutes);
                                                    Integer startMinutes = credential.getStartMinutes();
                                                    Integer endMinutes = credential.getEndMinutes();
                                                    Log.e("+++++++++++++++++++++++", "START MINUTES = " + startMinutes);
                                                    Log.e("+++++++++++++++++++++++", "END MINUTES = " + endMinutes);
                                                    if (hour * 60 + minutes >= startHour.intValue() * 60 + startMinutes.intValue() && hour * 60 + minutes <= endHour.intValue() * 60 + endMinutes.intValue()) {
                                                        credentialAllowed = 1;
                                                    }
                                                }
                                            }
                                        }

                                        if (credentialAllowed != 0) {
                                            // a credential is only usable when its token is not on the black list
                                            InviteEventStore store = sdk.lockRepository;
                                            String token = credential.getToken();
                                            Realm realm = store.realm;
                                            realm.beginTransaction();
                                            RealmQuery query = realm.where(EkeyBlackListItem.class);
                                            query.equalTo("token", token);
                                            RealmResults results = query.findAll();
                                            realm.commitTransaction();
                                            // The query runs inside a transaction and its detached
                                            // copy is checked for emptiness; any blacklist row
                                            // with this token rejects the credential and the
                                            // search goes on.
                                            if (new ArrayList<>(realm.copyFromRealm(results)).isEmpty()) {
                                                record.type = credential.getToken();
                                                // A one-time credential is blacklisted as soon as it
                                                // is chosen, before the lock operation is sent, so
                                                // later searches skip it; copyToRealmOrUpdate keeps
                                                // a repeat from adding a second row.
                                                if (credential.isOneTime()) {
                                                    InviteEventStore oneTimeStore = sdk.lockRepository;
                                                    String usedToken = credential.getToken();
                                                    Realm oneTimeRealm = oneTimeStore.realm;
                                                    oneTimeRealm.beginTransaction();
                                                    oneTimeRealm.where(SmartlockCredential.class).findAll();
                                                    EkeyBlackListItem blackListItem = new EkeyBlackListItem();
                                                    blackListItem.token = usedToken;
                                                    oneTimeRealm.copyToRealmOrUpdate(blackListItem);
                                                    oneTimeRealm.commitTransaction();
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            // With a token the lock client runs the control operation on this
                            // token and MAC and reports through LockControlCallback; without one
                            // the SDK refreshes its credentials and the attempt fails as
                            // unauthorised.
                            if (record.type != null) {
                                Log.e("BraletiaSDKBase", "LOCK DATA FOUND");
                                TTLockClient.getDefault().controlLock(3, record.type, record.serial,
                                        new LockControlCallback(sdk, errorCallback, record));
                            } else {
                                sdk.fetchSmartlockCredentials();
                                BraletiaError sdkError = new BraletiaError();
                                sdkError.errorCode = BraletiaError.ErrorCode.OPEN_SMARTLOCK_USER_UNAUTHORIZED;
                                sdkError.message = "";
                                errorCallback.onError(sdkError);
                            }
                        }
                    } else {
                        BraletiaError sdkError = new BraletiaError();
                        sdkError.errorCode = BraletiaError.ErrorCode.SDK_NOT_INIT;
                        sdkError.message = "";
                        errorCallback.onError(sdkError);
                    }
                    // Only the first allowed key is acted on.
                    break;
                }

                // No key passed the time rules, an empty list included: the device is refused and
                // state cleared at once.
                if (keyAllowed == 0) {
                    this.listener.onDisconnected();
                    this.resetState(true);
                }

            } else {
                // Connect task for every type except DEVICE_NAME_SMARTLOCK_TTLOCK; it is kept in
                // connectRunnable because the 133/62 branch re-posts it.
                Runnable connect = new Runnable() {

                    public final void run() {
                        int sdkInt = 0;
                        try {
                            sdkInt = Build.VERSION.SDK_INT;
                        } catch (Exception e) {
                            return;
                        }

                        LockBleConnector connector = LockBleConnector.this;
                        try {
                            // Any previous client is closed before a new one is created, so a
                            // retried attempt does not leave the earlier connection open.
                            if (connector.gatt != null) {
                                connector.gatt.close();
                            }
                            // From Android M (API 23) GattCompat.connectGatt is used; older
                            // versions call connectGatt with autoConnect false, which makes a
                            // direct connection attempt.
                            if (sdkInt >= Build.VERSION_CODES.M) {
                                Log.e("+++++++++++++++++++++++", "GOING TO CONNECT");
                                connector.gatt = GattCompat.connectGatt(connector.device,
                                        connector.context.getApplicationContext(), connector.gattCallback);
                            } else {
                                Log.e("+++++++++++++++++++++++", "GOING TO CONNECT");
                                connector.gatt = connector.device.connectGatt(connector.context.getApplicationContext(),
                                        false, connector.gattCallback);
                            }

                            Handler connectHandler = connector.handler;
                            // Arms the 8 s connect timer; the connected branch of gattCallback
                            // removes it.
                            connectHandler.postDelayed(connector.abortTask, 8000L);
                            System.currentTimeMillis();
                        } catch (Exception e) {
                            // connection errors abort the attempt
                            LockBleConnector.abortConnection(connector);
                        }

                    }
                };
                this.connectRunnable = connect;
                this.handler.post(connect);
            }
        }
    }

    /**
     * Returns the shared attempt state to idle: flags, stages, rssi reset value, device and the
     * NONE type. It does not touch timers, the scan or open connections, so the teardown paths
     * pair it with stopScanning and disconnectAnyActiveConnection.
     */
    public final void resetState(boolean immediately) {
        this.connecting = false;
        this.retryPending = false;
        // With false, clearing scanning is deferred by 500 ms on the handler, so scanForDevices
        // keeps refusing to start during that window.
        if (immediately) {
            this.scanning = false;
        } else {
            this.handler.postDelayed(new Runnable() {
                public final void run() {
                    LockBleConnector.this.scanning = false;
                }
            }, 500L);
        }

        this.nonceStage = 0;
        this.rssi = -10000;
        this.connectionStage = 0;
        this.device = null;
        this.deviceType = DeviceNameEnum.NONE;
    }

    /**
     * Starts a fresh attempt unless one is already scanning: rebuilds the GATT server with the
     * chosen service, starts a low-latency scan and schedules the signal check.
     * useAlternateService only selects which of two service UUIDs is published.
     */
    public final void scanForDevices(boolean useAlternateService) {
        Log.e("-----------------------", "SCAN FOR DEVICES!!!!!");
        if (!this.scanning) {
            DeviceStateListener stateListener = this.listener;
            BluetoothAdapter bluetoothAdapter = this.adapter;
            // With a listener, a missing adapter is reported as onTimeout and a disabled adapter
            // as onConnecting, and the method returns; otherwise onMessage("") signals the start.
            // Without a listener these checks are skipped, so the adapter must exist.
            if (stateListener != null) {
                if (bluetoothAdapter == null) {
                    stateListener.onTimeout();
                    return;
                }

                if (!bluetoothAdapter.isEnabled()) {
                    this.listener.onConnecting();
                    return;
                }

                this.listener.onMessage("");
            }

            // A server left from an earlier attempt is cleared and closed before a new one is
            // opened, so only one server is registered at a time.
            if (this.gattServer != null) {
                Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "scanForDevices gattServer.clearServices() ");
                Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "scanForDevices gattServer.close() ");
                Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "scanForDevices gattServer NULL ");
                this.gattServer.clearServices();
                this.gattServer.close();
                this.gattServer = null;
            }

            SharedPreferences preferences = this.context.getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE);
            if (useAlternateService) {
                this.gattService = new BluetoothGattService(UUID.fromString("0414444-7661-6e63-654d-6167694b657B"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            } else {
                this.gattService = new BluetoothGattService(UUID.fromString("0414444-7661-6e63-654d-6167694b6579"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            }

            // The service gets four characteristics: a readable one with the stored identifier,
            // the writable code characteristic used for nonces and result codes, a second readable
            // one with no value set here, and a notify characteristic.
            BluetoothGattCharacteristic imeiCharacteristic = new BluetoothGattCharacteristic(UUID.fromString("0004368-6176-6544-6f55-73756172696f"), BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
            this.notifyCharacteristic = new BluetoothGattCharacteristic(UUID.fromString("00004368-6176-6544-6f55-73756172696b"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            // The descriptor uses the standard Client Characteristic Configuration UUID 0x2902 and
            // starts with notifications enabled.
            BluetoothGattDescriptor notifyDescriptor = new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"), BluetoothGattDescriptor.PERMISSION_READ);
            notifyDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            this.notifyCharacteristic.addDescriptor(notifyDescriptor);
            BluetoothGattCharacteristic codeCharacteristic = new BluetoothGattCharacteristic(UUID.fromString("00004368-6176-6544-6f55-73756172697a"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
            BluetoothGattCharacteristic readOnlyCharacteristic = new BluetoothGattCharacteristic(UUID.fromString("00004368-6176-6544-6f55-73756172697b"), BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
            String imei = preferences.getString("imei_key_shared_pref", null);
            if (imei != null) {
                imeiCharacteristic.setValue(imei);
            }
            this.gattService.addCharacteristic(imeiCharacteristic);
            this.gattService.addCharacteristic(codeCharacteristic);
            this.gattService.addCharacteristic(readOnlyCharacteristic);
            this.gattService.addCharacteristic(this.notifyCharacteristic);
            // The server is opened through the system Bluetooth manager with gattServerCallback;
            // the service is added to it only in startConnection.
            this.gattServer = ((BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE)).openGattServer(this.context, this.gattServerCallback);
            this.hasStoppedScan = false;
            this.autoOpen = false;
            // Scanning starts only if the server opened; a null server means the attempt cannot
            // run, so client and scan are torn down, the listener gets onStart and state is
            // cleared at once.
            if (this.gattServer != null) {
                Log.e("-----------------------", "START SCANNING!!!!!");
                if (this.scanCallback == null) {
                    this.scanCallback = new BleScanCallback(this);
                }

                Log.e("-----------------------", "startScanning hasStoppedScan " + this.hasStoppedScan);
                Log.e("-----------------------", new StringBuilder("startScanning hasStoppedScan (scanCallback == null) ")
                        .append(this.scanCallback == null).toString());

                BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
                ScanSettings settings = (new ScanSettings.Builder()).setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
                // An empty filter list means no advertiser is filtered out by the scanner itself.
                scanner.startScan(new ArrayList(), settings, this.scanCallback);
                this.scanning = true;
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.bluetooth.device.action.FOUND");
                filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
                filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                filter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
                filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
                // The receiver is registered on each successful scan start.
                this.context.registerReceiver(this.bluetoothReceiver, filter);
                System.currentTimeMillis();
                // After 2.5 s rssiCheckTask decides whether to connect or stop.
                this.handler.postDelayed(this.rssiCheckTask, 2500L);
            } else {
                this.disconnectAnyActiveConnection();
                if (bluetoothAdapter != null) {
                    BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
                    if (scanner != null) {
                        scanner.stopScan(this.scanCallback);
                    }
                }

                DeviceStateListener currentListener = this.listener;
                if (currentListener != null) {
                    currentListener.onStart();
                }
                this.resetState(true);

            }
        }
    }
}
