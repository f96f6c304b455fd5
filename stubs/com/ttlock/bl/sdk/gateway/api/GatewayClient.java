/*
 * Stand-in for the TTLock BLE device SDK (com.ttlock.bl.sdk), which is not served by any registry.
 * It has only the classes and members the app calls and simulates the devices: a scan finds a lock
 * or gateway in setting mode, init returns lock data, other calls answer success through their
 * callbacks, and a lock that was reset or never initialised answers with an SDK error.
 */
package com.ttlock.bl.sdk.gateway.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.gateway.callback.ConnectCallback;
import com.ttlock.bl.sdk.gateway.callback.InitGatewayCallback;
import com.ttlock.bl.sdk.gateway.callback.ScanGatewayCallback;
import com.ttlock.bl.sdk.gateway.model.ConfigureGatewayInfo;
import com.ttlock.bl.sdk.gateway.model.DeviceInfo;
import com.ttlock.bl.sdk.gateway.model.GatewayError;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Simulated gateway client. A scan finds one gateway in setting mode (a new one once the previous
 * one is initialised); connect and init then succeed. Answers are posted to the main looper.
 */
public class GatewayClient {
    private static final String GATEWAY_NAME_PREFIX = "G2_";
    private static GatewayClient instance;

    /** Addresses of the gateways already initialised (out of setting mode). */
    private final Set<String> initialised = new LinkedHashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int nextGatewayNumber = 1;
    private String settingModeAddress;
    private boolean prepared;
    private ScanGatewayCallback scanCallback;
    private ExtendedBluetoothDevice connected;

    public static synchronized GatewayClient getDefault() {
        if (instance == null)
            instance = new GatewayClient();
        return instance;
    }

    public void prepareBTService(Context context) {
        prepared = true;
    }

    public void startScanGateway(final ScanGatewayCallback callback) {
        scanCallback = callback;
        if (!prepared) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onScanFailed(1);
                }
            });
            return;
        }
        final List<ExtendedBluetoothDevice> found = new ArrayList<>();
        synchronized (initialised) {
            if (settingModeAddress == null || initialised.contains(settingModeAddress)) {
                do {
                    settingModeAddress = String.format("47:57:00:00:%02X:%02X", (nextGatewayNumber >> 8) & 0xFF, nextGatewayNumber & 0xFF);
                    nextGatewayNumber++;
                } while (initialised.contains(settingModeAddress));
            }
            found.add(new ExtendedBluetoothDevice(GATEWAY_NAME_PREFIX + settingModeAddress.replace(":", "").substring(6), settingModeAddress, true));
        }
        for (final ExtendedBluetoothDevice device : found) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (scanCallback == callback)
                        callback.onScanGatewaySuccess(device);
                }
            });
        }
    }

    public void stopScanGateway() {
        scanCallback = null;
    }

    public void connectGateway(final ExtendedBluetoothDevice device, final ConnectCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                connected = device;
                callback.onConnectSuccess(device);
            }
        });
    }

    public void initGateway(final ConfigureGatewayInfo info, final InitGatewayCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ExtendedBluetoothDevice device = connected;
                if (device == null) {
                    callback.onFail(GatewayError.NOT_CONNECTED);
                    return;
                }
                synchronized (initialised) {
                    initialised.add(device.getAddress());
                }
                connected = null;
                callback.onInitGatewaySuccess(new DeviceInfo("SG2", "1.0", "1.0.0"));
            }
        });
    }
}
