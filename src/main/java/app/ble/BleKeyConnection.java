/*
 * Runs one Bluetooth LE session with a remote reader, in which the phone is a GATT client of the
 * chosen device and also answers writes on its own GATT server. connect() posts connectTask to the
 * handler. connectTask opens the client connection and arms disconnectTask for 8000 ms, and
 * GattCallback then arms reconnectTask for 5500 ms or retries connectTask. GattServerCallback
 * reads each write to one characteristic as either a status command or a nonce, signs the nonce
 * with a key from AndroidKeyStore, and returns the signature in four notifications. Flags such as
 * connecting, awaitingNonce and timeoutScheduled are shared by the handler tasks and both
 * callbacks, and resetState clears them.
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
import android.bluetooth.le.BluetoothLeScanner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import br.com.taldator.braletia.bluetoothManager.entity.CodesEnum;
import br.com.taldator.braletia.bluetoothManager.entity.DeviceNameEnum;

import compat.GattCompat;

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
import java.util.Arrays;

/**
 * Every field is public and is changed both from handler tasks and from Bluetooth callbacks; the
 * handler runs its tasks on the looper of the thread that built the object.
 */
public final class BleKeyConnection {
    public static BleKeyConnection instance;
    public final BluetoothAdapter bluetoothAdapter;
    /**
     * Client connection opened by connectTask; disconnectAll closes it and sets it to null, so
     * null means no client session.
     */
    public BluetoothGatt connectedGatt = null;
    public BluetoothGattCharacteristic characteristic;
    /**
     * Server-side endpoint that both server callbacks reply through; disconnectAll and shutdown
     * close it and set it to null.
     */
    public BluetoothGattServer gattServer;
    /**
     * Registered on gattServer by connect(), but only when a server is already present.
     */
    public BluetoothGattService gattService;
    public final Handler handler;
    /**
     * Rebuilt on every connect(); GattCallback posts it again 500 ms after a status 133 or 62
     * while connecting is still true.
     */
    public Runnable connectTask;
    /**
     * Target that connectTask connects to, so it must be set before connect() runs.
     */
    public BluetoothDevice device;
    public DeviceStateListener listener;
    public EventsRefreshListener scanCallback;
    public Context context;
    /**
     * Offset added to the DeviceNameEnum code given to the listener; for example, a code of 3 is
     * reported as -9997, and resetState restores -10000.
     */
    public int baseCode = -10000;
    /**
     * Bytes from the last write that was not a command; this is the exact message that gets
     * signed.
     */
    public byte[] nonce = null;
    public byte[] signature = null;
    /**
     * Guards connect() against a second start while one is running; only resetState clears it.
     */
    public boolean connecting = false;
    /**
     * resetState clears it at once when called with true, otherwise 500 ms later.
     */
    public boolean paused = false;
    /**
     * True once a nonce has been signed; the next write to the same characteristic is then parsed
     * as a UTF-8 result code instead of a command.
     */
    public boolean awaitingNonce = false;
    public boolean stopped = false;
    public boolean succeeded = false;
    /**
     * Set by the first 133/62 failure since the last reset; it makes shutdown report onError
     * instead of onFinish.
     */
    public boolean timeoutScheduled = false;
    public long scanStartTime = 0;
    public long timestamp;
    /** Reader the door list asked to open (DoorListAdapter.startBleOpen). */
    public long readerId;
    public boolean deviceConnected = false;
    public boolean keySent = false;

    static {
        "0123456789ABCDEF".toCharArray();
    }

    /**
     * Closes both GATT sides, stops the scan, cancels both pending timers so shutdown cannot run
     * later and report a second time, then reports onStart and onDeviceChanged.
     */
    public final Runnable stopScanTask = new Runnable() {
        @Override
        public final void run() {
            disconnectAll();

            stopped = true;

            if (bluetoothAdapter != null) {
                BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
                if (scanner != null) scanner.stopScan(scanCallback);
            }

            handler.removeCallbacks(reconnectTask);
            handler.removeCallbacks(disconnectTask);

            if (listener != null) {
                listener.onStart();
                // The reported code is baseCode plus the device's enum code, passed together with
                // succeeded.
                listener.onDeviceChanged(baseCode + DeviceNameEnum.getCodeByName(deviceName), succeeded);
            }
            // Passing true clears paused right away rather than after the 500 ms delay that the
            // other paths use.
            resetState(true);
        }
    };


    /**
     * Armed 8000 ms after each connection attempt, and at once if the attempt throws; a server
     * write or a disconnect cancels it, and if it runs the whole session is shut down.
     */
    public final Runnable disconnectTask = new Runnable() {
        @Override
        public final void run() {
            shutdown(BleKeyConnection.this);
        }
    };

    /**
     * Does the same shutdown as disconnectTask; it is armed 5500 ms after a connect or after the
     * first retryable failure, and stopScanning cancels it.
     */
    public final Runnable reconnectTask = new Runnable() {
        @Override
        public final void run() {
            shutdown(BleKeyConnection.this);
        }
    };

    /**
     * Reports first, tears down next, and signals onCancel last, so a listener handling onCancel
     * sees every flag already cleared.
     */
    public static void shutdown(BleKeyConnection instance) {
        if (instance.listener != null) {
            // A pending retry timeout at shutdown is reported as an error with the device code;
            // otherwise the session counts as finished.
            if (instance.timeoutScheduled) {
                instance.listener.onError(instance.baseCode + DeviceNameEnum.getCodeByName(instance.deviceName));
            } else {
                instance.listener.onFinish();
            }
        }

        // stopScanning also removes stopScanTask and reconnectTask from the handler, so neither
        // can run after this point.
        instance.stopScanning();
        instance.disconnectAll();

        if (instance.gattServer != null) {
            instance.gattServer.clearServices();
            instance.gattServer.close();
            instance.gattServer = null;
        }

        // stopped is set before resetState(false), which clears the flags and clears paused 500 ms
        // later.
        instance.stopped = true;
        instance.resetState(false);

        if (instance.listener != null) instance.listener.onCancel();
    }

    public DeviceNameEnum deviceName;

    /**
     * Client-side callbacks; only connection-state changes trigger work, and every other event
     * goes straight to the base class.
     */
    private final class GattCallback extends BluetoothGattCallback {
        @Override
        public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);

            // Once connected, every old timer is replaced by one reconnectTask 5500 ms ahead; the
            // session then ends unless stopScanning, called when the reader's result arrives,
            // cancels it first.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                // =========================================================
                // STATE: CONNECTED
                // =========================================================

                handler.removeCallbacks(stopScanTask);
                handler.removeCallbacks(disconnectTask);
                handler.removeCallbacks(reconnectTask);
                handler.postDelayed(reconnectTask, 5500L);

                // The service-discovery result is passed to the base class without any further
                // step.
                gatt.discoverServices();
                System.currentTimeMillis();

            } else if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_DISCONNECTED) {
                // =========================================================
                // DISCONNECTED
                // =========================================================
                handler.removeCallbacks(disconnectTask);

                // A clean disconnect resets the flags, stops the scan, closes both sides and
                // reports onStart; stopScanning has already removed reconnectTask.
                resetState(false);
                stopScanning();

                disconnectAll();

                if (listener != null) listener.onStart();

            } else if (status == 133 || status == 62) {
                // =========================================================
                //  CONNECTION FAILED, RETRY
                // =========================================================

                handler.removeCallbacks(stopScanTask);
                handler.removeCallbacks(disconnectTask);
                handler.removeCallbacks(reconnectTask);

                // On the first such failure since resetState, reconnectTask is set 5500 ms ahead
                // and timeoutScheduled is raised; on a later failure the removal just above
                // stands.
                if (!timeoutScheduled) {
                    handler.postDelayed(reconnectTask, 5500L);
                    timeoutScheduled = true;
                }

                // The retry runs 500 ms later, and connectTask closes the previous client before
                // it opens a new one, so a retry does not stack connections.
                if (connecting) {
                    handler.removeCallbacks(connectTask);
                    handler.postDelayed(connectTask, 500);
                }

            } else {
                // =========================================================
                //   GATT ERROR / CONNECTION FAILED
                // =========================================================

                if (status != BluetoothGatt.GATT_SUCCESS && newState != BluetoothProfile.STATE_DISCONNECTED) {
                    // =========================================================
                    // GATT ERROR
                    // =========================================================
                    handler.removeCallbacks(disconnectTask);

                    // Any non-success status that does not arrive with STATE_DISCONNECTED gets the
                    // same teardown as a clean disconnect.
                    resetState(false);
                    stopScanning();

                    disconnectAll();

                    if (listener != null) listener.onStart();

                } else if (status == 19 && newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // =========================================================
                    // TERMINATED BY REMOTE USER
                    // =========================================================
                    handler.removeCallbacks(disconnectTask);

                    resetState(false);
                    stopScanning();

                    disconnectAll();

                    if (listener != null) listener.onStart();

                } else if (status == 8 && newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // =========================================================
                    // CONNECTION TIMEOUT
                    // =========================================================
                    handler.removeCallbacks(disconnectTask);

                    // Other non-success statuses that arrive with STATE_DISCONNECTED, and success
                    // statuses in any other state, match no branch and leave the state untouched.
                    resetState(false);
                    stopScanning();

                    disconnectAll();

                    if (listener != null) listener.onStart();
                }
            }
        }


        @Override
        public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public final void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
        }
    }

    /**
     * Server-side callbacks; read requests return the stored value, writes to one characteristic
     * run the command/nonce exchange, and descriptor writes are echoed back.
     */
    private final class GattServerCallback extends BluetoothGattServerCallback {
        @Override
        public final void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {

            characteristic.getUuid().toString().equals("0004368-6176-6544-6f55-73756172696f");
            // Each read is answered with the characteristic's current value whatever its UUID; the
            // comparison on the line above does not change the reply.
            gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, characteristic.getValue());
        }

        @Override
        public final void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {

            // Writes to any other characteristic get no response from this handler.
            if (characteristic.getUuid().toString().equals("00004368-6176-6544-6f55-73756172697a")) {
                // The first stage takes a command or a nonce; once a nonce has been signed, the
                // else branch reads the next write as a result code.
                if (!awaitingNonce) {

                    // Captured before any setValue below, so the response echoes the stored value
                    // rather than the bytes just written.
                    byte[] earsResp = characteristic.getValue();

                    boolean commandRecognized = false;

                    // Any write to this characteristic cancels the 8000 ms disconnectTask, because
                    // the reader is now talking to the phone.
                    handler.removeCallbacks(disconnectTask);

                    // Only two-byte writes are commands, and only their second byte is checked: 48
                    // reports ready, while 49 or 50 reports disconnected; both also stop scanning
                    // and cancel reconnectTask.
                    if (value.length == 2 && value[1] == 48) {

                        gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, earsResp);

                        if (listener != null) listener.onReady();
                        stopScanning();

                        commandRecognized = true;

                    } else if (value.length == 2 && (value[1] == 49 || value[1] == 50)) {
                        gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, earsResp);

                        if (listener != null) listener.onDisconnected();
                        stopScanning();

                        commandRecognized = true;
                    }

                    // Second Stage - If not recognized the command, then its a Nonce
                    if (!commandRecognized) {
                        // Set before signing, so if any step below returns early the next write is
                        // still read as a result code.
                        awaitingNonce = true;

                        nonce = value;

                        // The write is acknowledged before signing starts, which keeps the signing
                        // time out of the write response.
                        gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, characteristic.getValue());
                        System.currentTimeMillis();

                        KeyStore ks = null;
                        try {
                            ks = KeyStore.getInstance("AndroidKeyStore");
                        } catch (KeyStoreException e) {
                            Log.e(">>>>>> ", "getValue KeyStoreException  1 " + Log.getStackTraceString(e));
                            return;
                        }

                        try {
                            // A load failure is only logged, and the code goes on to getKey.
                            ks.load(null);
                        } catch (IOException e) {
                            Log.e(">>>>>> ", "getValue IOException  2 " + Log.getStackTraceString(e));
                        } catch (NoSuchAlgorithmException e) {
                            Log.e(">>>>>> ", "getValue NoSuchAlgorithmException  3 " + Log.getStackTraceString(e));
                        } catch (CertificateException e) {
                            Log.e(">>>>>> ", "getValue CertificateException  4 " + Log.getStackTraceString(e));
                        }

                        byte[] data = null;
                        try {
                            // The key is fetched by alias with no password and cast to PrivateKey.
                            PrivateKey key = (PrivateKey) ks.getKey("valor", null);

                            byte[] message = nonce;

                            Signature s = null;

                            try {
                                s = Signature.getInstance("ECDSA");
                            } catch (NoSuchAlgorithmException e) {
                                Log.e(">>>>>> ", "trying2 NoSuchAlgorithmException  17 " + Log.getStackTraceString(e));
                                return;
                            }

                            try {
                                // initSign, update and sign each catch their own failure; a
                                // failure at any of them leaves data null, and the code then
                                // returns at the null check without sending anything.
                                s.initSign(key);
                            } catch (InvalidKeyException e) {
                                Log.e(">>>>>> ", "trying2 InvalidKeyException  18 " + Log.getStackTraceString(e));
                            }

                            try {
                                s.update(message);
                            } catch (SignatureException e) {
                                Log.e(">>>>>> ", "trying2 SignatureException  19 " + Log.getStackTraceString(e));
                            }

                            try {
                                data = s.sign();  //create signature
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

                        signature = data;
                        if (signature == null) {
                            return;
                        }

                        // The signature is sent in 18-byte slices 0–18, 18–36 and 36–54, plus the
                        // rest; a 71-byte signature gives 18, 18, 18 and 17 bytes, and the split
                        // assumes at least 54 bytes.
                        byte[] _70bytes = Arrays.copyOfRange(signature, 0, 18);

                        characteristic.setValue(_70bytes);
                        // Each slice is set as the value and then notified without confirmation
                        // before the next one, so the receiver gets them in order and a read
                        // afterwards returns the last slice.
                        gattServer.notifyCharacteristicChanged(device, characteristic, false);

                        _70bytes = Arrays.copyOfRange(signature, 18, 36);

                        characteristic.setValue(_70bytes);
                        gattServer.notifyCharacteristicChanged(device, characteristic, false);

                        _70bytes = Arrays.copyOfRange(signature, 36, 54);

                        characteristic.setValue(_70bytes);
                        gattServer.notifyCharacteristicChanged(device, characteristic, false);

                        _70bytes = Arrays.copyOfRange(signature, 54, signature.length);

                        characteristic.setValue(_70bytes);
                        gattServer.notifyCharacteristicChanged(device, characteristic, false);
                    }
                } else {
                    // Cleared first, so any later write is parsed as a command or nonce again,
                    // whatever this one contains.
                    awaitingNonce = false;

                    String testeNonce = "";
                    try {
                        testeNonce = new String(value, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        Log.e("---------", "CODE  FAILED TesteNonce");
                        testeNonce = "";
                    }

                    byte[] earsResp = characteristic.getValue();

                    handler.removeCallbacks(disconnectTask);

                    // SC01 reports ready; NA01, NA02, NA03 and ER01 report disconnected, and ER01
                    // also calls onStop; any other string gets no response.
                    if (testeNonce.equals(CodesEnum.SC01.getStringValue())) {
                        gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, earsResp);

                        if (listener != null) listener.onReady();
                        stopScanning();

                    } else if (testeNonce.equals(CodesEnum.NA01.getStringValue()) || testeNonce.equals(CodesEnum.NA02.getStringValue()) || testeNonce.equals(CodesEnum.NA03.getStringValue()) || testeNonce.equals(CodesEnum.ER01.getStringValue())) {
                        gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, earsResp);

                        if (listener != null) listener.onDisconnected();
                        if (testeNonce.equals(CodesEnum.ER01.getStringValue())) {
                            if (listener != null) listener.onStop();
                        }

                        stopScanning();
                    }
                }
            }
        }

        @Override
        public final void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
            super.onConnectionStateChange(device, status, newState);
        }

        @Override
        public final void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {
            super.onDescriptorReadRequest(device, requestId, offset, descriptor);
        }

        @Override
        public final void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            super.onDescriptorWriteRequest(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value);
            // The written bytes are returned with success, so the remote's descriptor write
            // completes.
            gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
        }

        @Override
        public final void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute) {
            super.onExecuteWrite(device, requestId, execute);
        }

        @Override
        public final void onMtuChanged(BluetoothDevice device, int mtu) {
            super.onMtuChanged(device, mtu);
        }

        @Override
        public final void onNotificationSent(BluetoothDevice device, int status) {
            super.onNotificationSent(device, status);
        }

        @Override
        public final void onServiceAdded(int status, BluetoothGattService service) {
            super.onServiceAdded(status, service);
        }
    }

    /**
     * Both callbacks are created during field initialisation, before the constructor body runs,
     * and they read this object's fields.
     */
    public final GattCallback gattCallback = new GattCallback();
    public final GattServerCallback gattServerCallback = new GattServerCallback();

    /**
     * Handler() takes the current thread's looper, so this constructor must run on a thread that
     * has one; getDefaultAdapter returns null on hardware without Bluetooth.
     */
    public BleKeyConnection(DeviceStateListener _listener, Context _context) {
        handler = new Handler();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        listener = _listener;
        context = _context;
        scanCallback = new EventsRefreshListener(this);

        // Diagnostic receiver; the instance is created but never registered
        new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {

                final String action = intent.getAction();

                // Discovery start and finish intents carry no device, so device stays null there
                // and the logged name stays None.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String deviceName = "None";

                if (device != null) {
                    deviceName = device.getName();
                    Log.e("***********************", "BroadcastReceiver Device=" + device.getName());
                }

                if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {

                    Log.e("***********************", "BroadcastReceiver connected: connectedGatt == null " + (connectedGatt == null));
                    Log.e("***********************", "BroadcastReceiver connected: (gattServer == null " + (gattServer == null));
                    Log.e("***********************", "BroadcastReceiver connected: device " + device);
                    Log.e("***********************", "BroadcastReceiver connected: name " + deviceName);

                } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                    Log.e("***********************", "BroadcastReceiver disconnected: connectedGatt == null " + (connectedGatt == null));
                    Log.e("***********************", "BroadcastReceiver disconnected: (gattServer == null " + (gattServer == null));
                    Log.e("***********************", "BroadcastReceiver disconnected: device " + device);
                    Log.e("***********************", "BroadcastReceiver disconnected: name " + deviceName);

                } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    Log.e("***********************", "BroadcastReceiver found: connectedGatt == null " + (connectedGatt == null));
                    Log.e("***********************", "BroadcastReceiver found: (gattServer == null " + (gattServer == null));
                    Log.e("***********************", "BroadcastReceiver found: device " + device);
                    Log.e("***********************", "BroadcastReceiver found: name " + deviceName);

                } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {

                    Log.e("***********************", "BroadcastReceiver Discovery started: connectedGatt == null " + (connectedGatt == null));
                    Log.e("***********************", "BroadcastReceiver Discovery started: (gattServer == null " + (gattServer == null));
                    Log.e("***********************", "BroadcastReceiver Discovery started");

                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {


                    Log.e("***********************", "BroadcastReceiver Discovery finished: connectedGatt == null " + (connectedGatt == null));
                    Log.e("***********************", "BroadcastReceiver Discovery finished: (gattServer == null " + (gattServer == null));
                    Log.e("***********************", "BroadcastReceiver Discovery finished");
                }
            }
        };

    }

    // --- Métodos Utilitários e de Conexão ---

    public final void stopScanning() {
        // Cancels the stop and reconnect timers but not disconnectTask; callers that want that
        // gone remove it themselves.
        handler.removeCallbacks(stopScanTask);
        handler.removeCallbacks(reconnectTask);

        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null) scanner.stopScan(scanCallback);
    }


    /**
     * Disconnects and then closes the client, and clears and closes the server; both end up null,
     * so a second call does nothing.
     */
    public final void disconnectAll() {
        if (connectedGatt != null) {
            if (connectedGatt != null) connectedGatt.disconnect();
            if (connectedGatt != null) connectedGatt.close();
            connectedGatt = null;
        }
        if (gattServer != null) {
            if (gattServer != null) gattServer.clearServices();
            if (gattServer != null) gattServer.close();
            if (gattServer != null) gattServer = null;
        }
    }

    public final void connect() {

        // A repeat call while a session is running is ignored until resetState clears connecting.
        if (connecting) {
            return;
        }
        connecting = true;

        // The scan is stopped before connecting, and here the adapter is checked for null first.
        if (bluetoothAdapter != null) {
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            if (scanner != null) scanner.stopScan(scanCallback);
        }

        if (gattServer != null) {
            gattServer.addService(gattService);
        }
        connectTask = new Runnable() {
            @Override
            public final void run() {
                try {
                    // Any previous client is closed before a new one is opened, so retries posted
                    // by GattCallback do not leave a connection open.
                    if (connectedGatt != null) connectedGatt.close();
                    // From Android M the helper opens the connection; older versions use
                    // connectGatt with autoConnect set to false.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        connectedGatt = GattCompat.connectGatt(device, context.getApplicationContext(), gattCallback);
                    } else {
                        connectedGatt = device.connectGatt(context.getApplicationContext(), false, gattCallback);
                    }

                    // Each attempt arms its own 8000 ms timeout; before a retry, GattCallback
                    // removes the pending one, so at most one waits at a time.
                    handler.postDelayed(disconnectTask, 8000);
                    System.currentTimeMillis();

                } catch (Exception e) {
                    // connection errors end the session
                    Log.e(">>>>>> ", "connect Exception " + Log.getStackTraceString(e));
                    // An exception while connecting posts disconnectTask right away, which shuts
                    // the session down.
                    handler.post(disconnectTask);
                }
            }
        };
        handler.post(connectTask);
    }

    /**
     * Always clears connecting, timeoutScheduled, awaitingNonce and baseCode; only paused depends
     * on the argument.
     */
    public final void resetState(boolean conected) {
        System.currentTimeMillis();

        connecting = false;
        timeoutScheduled = false;
        if (conected) {
            paused = false;
        } else {
            // The delayed runnable is a fresh object that no removeCallbacks call here refers to,
            // so it always runs 500 ms later even after a new connect().
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.currentTimeMillis();
                    long lastTimestamp = timestamp;
                    paused = false;
                }
            }, 500);
        }
        awaitingNonce = false;
        baseCode = -10000;
    }
}
