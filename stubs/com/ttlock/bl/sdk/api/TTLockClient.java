/*
 * Stand-in for the TTLock BLE device SDK (com.ttlock.bl.sdk), which is not served by any registry.
 * It has only the classes and members the app calls and simulates the devices: a scan finds a lock
 * or gateway in setting mode, init returns lock data, other calls answer success through their
 * callbacks, and a lock that was reset or never initialised answers with an SDK error.
 */
package com.ttlock.bl.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ttlock.bl.sdk.callback.ControlLockCallback;
import com.ttlock.bl.sdk.callback.CreateCustomPasscodeCallback;
import com.ttlock.bl.sdk.callback.GetOperationLogCallback;
import com.ttlock.bl.sdk.callback.InitLockCallback;
import com.ttlock.bl.sdk.callback.ResetLockCallback;
import com.ttlock.bl.sdk.callback.ScanLockCallback;
import com.ttlock.bl.sdk.callback.SetLockConfigCallback;
import com.ttlock.bl.sdk.callback.SetLockTimeCallback;
import com.ttlock.bl.sdk.callback.SetRemoteUnlockSwitchCallback;
import com.ttlock.bl.sdk.entity.LockError;
import com.ttlock.bl.sdk.entity.TTLockConfigType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Simulated lock client. It knows a set of locks by MAC address; a lock without lock data is in
 * setting mode. A scan reports every known lock, and adds a new one in setting mode when none is.
 * Answers are posted to the main looper, as a device would answer later.
 */
public class TTLockClient {
    private static final String LOCK_NAME_PREFIX = "LOCK_";
    private static TTLockClient instance;

    /** MAC address -> lock data; null lock data means the lock is in setting mode. */
    private final Map<String, String> locks = new LinkedHashMap<>();
    /** Lock data of locks that were reset since: it opens nothing any more. */
    private final java.util.Set<String> voided = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());
    /** MAC address -> operations not read yet, each a JSON object. */
    private final Map<String, List<String>> logs = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int nextLockNumber = 1;
    private boolean prepared;
    private ScanLockCallback scanCallback;

    public static synchronized TTLockClient getDefault() {
        if (instance == null)
            instance = new TTLockClient();
        return instance;
    }

    public void prepareBTService(Context context) {
        prepared = true;
    }

    public void stopBTService() {
        prepared = false;
        scanCallback = null;
    }

    public void startScanLock(final ScanLockCallback callback) {
        scanCallback = callback;
        if (!prepared) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(LockError.BLE_SERVER_NOT_INIT);
                }
            });
            return;
        }
        final List<ExtendedBluetoothDevice> found = new ArrayList<>();
        synchronized (locks) {
            // Locks set up elsewhere that are in range: system property "ttlock.nearby", "MAC=lockData;...".
            for (String nearby : System.getProperty("ttlock.nearby", "").split(";")) {
                String[] lock = nearby.split("=", 2);
                if (lock.length == 2 && !locks.containsKey(lock[0]) && !voided.contains(lock[1]))
                    locks.put(lock[0], lock[1]);
            }
            if (!locks.containsValue(null))
                locks.put(newLockAddress(), null);
            for (Map.Entry<String, String> lock : locks.entrySet())
                found.add(new ExtendedBluetoothDevice(LOCK_NAME_PREFIX + lock.getKey().replace(":", "").substring(6), lock.getKey(), lock.getValue() == null));
        }
        for (final ExtendedBluetoothDevice device : found) {
            post(new Runnable() {
                @Override
                public void run() {
                    // A stopped (or newer) scan no longer reports.
                    if (scanCallback == callback)
                        callback.onScanLockSuccess(device);
                }
            });
        }
    }

    public void stopScanLock() {
        scanCallback = null;
    }

    public void initLock(final ExtendedBluetoothDevice device, final InitLockCallback callback) {
        final String lockData;
        synchronized (locks) {
            if (locks.containsKey(device.getAddress()) && locks.get(device.getAddress()) == null) {
                lockData = UUID.randomUUID().toString();
                locks.put(device.getAddress(), lockData);
            } else {
                lockData = null;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (lockData != null)
                    callback.onInitLockSuccess(lockData);
                else
                    callback.onFail(LockError.LOCK_NOT_IN_SETTING_MODE);
            }
        });
    }

    /** The lock goes back to setting mode. */
    public void resetLock(String lockData, String lockMac, final ResetLockCallback callback) {
        final boolean known;
        synchronized (locks) {
            known = isInitialised(lockData, lockMac);
            if (known) {
                locks.put(lockMac, null);
                voided.add(lockData);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (known)
                    callback.onResetLockSuccess();
                else
                    callback.onFail(LockError.LOCK_DATA_INVALID);
            }
        });
    }

    public void controlLock(final int controlAction, String lockData, String lockMac, final ControlLockCallback callback) {
        final boolean known = isInitialised(lockData, lockMac);
        if (known)
            log(lockMac, "{\"controlAction\":" + controlAction + ",\"operateDate\":" + System.currentTimeMillis() + "}");
        post(new Runnable() {
            @Override
            public void run() {
                if (known)
                    callback.onControlLockSuccess(controlAction);
                else
                    callback.onFail(LockError.LOCK_DATA_INVALID);
            }
        });
    }

    public void setLockConfig(final TTLockConfigType configType, boolean enable, String lockData, final SetLockConfigCallback callback) {
        final boolean known = isInitialised(lockData, null);
        post(new Runnable() {
            @Override
            public void run() {
                if (known)
                    callback.onSetLockConfigSuccess(configType);
                else
                    callback.onFail(LockError.LOCK_DATA_INVALID);
            }
        });
    }

    public void setLockTime(long timestamp, String lockData, String lockMac, final SetLockTimeCallback callback) {
        final boolean known = isInitialised(lockData, lockMac);
        post(new Runnable() {
            @Override
            public void run() {
                if (known)
                    callback.onSetTimeSuccess();
                else
                    callback.onFail(LockError.LOCK_DATA_INVALID);
            }
        });
    }

    public void setRemoteUnlockSwitchState(boolean enable, final String lockData, String lockMac, final SetRemoteUnlockSwitchCallback callback) {
        final boolean known = isInitialised(lockData, lockMac);
        post(new Runnable() {
            @Override
            public void run() {
                if (known)
                    callback.onSetRemoteUnlockSwitchSuccess(lockData);
                else
                    callback.onFail(LockError.LOCK_DATA_INVALID);
            }
        });
    }

    public void createCustomPasscode(final String passcode, long startDate, long endDate, String lockData, String lockMac, final CreateCustomPasscodeCallback callback) {
        final boolean known = isInitialised(lockData, lockMac);
        post(new Runnable() {
            @Override
            public void run() {
                if (known)
                    callback.onCreateCustomPasscodeSuccess(passcode);
                else
                    callback.onFail(LockError.LOCK_DATA_INVALID);
            }
        });
    }

    /** Answers with the operations since the last read, as a JSON array. */
    public void getOperationLog(String lockData, final String lockMac, final GetOperationLogCallback callback) {
        final boolean known = isInitialised(lockData, lockMac);
        final StringBuilder log = new StringBuilder("[");
        if (known) {
            synchronized (logs) {
                List<String> entries = logs.remove(lockMac);
                if (entries != null)
                    log.append(String.join(",", entries));
            }
        }
        log.append("]");
        post(new Runnable() {
            @Override
            public void run() {
                if (known)
                    callback.onGetLogSuccess(log.toString());
                else
                    callback.onFail(LockError.LOCK_DATA_INVALID);
            }
        });
    }

    private void log(String lockMac, String entry) {
        synchronized (logs) {
            List<String> entries = logs.get(lockMac);
            if (entries == null) {
                entries = new ArrayList<>();
                logs.put(lockMac, entries);
            }
            entries.add(entry);
        }
    }

    /**
     * True when lockData is the current lock data of a lock (of the lock at lockMac, if given). A lock
     * this client has not met yet was initialised elsewhere (by another phone): it is taken as it
     * comes, unless its lock data is one a reset made void.
     */
    private boolean isInitialised(String lockData, String lockMac) {
        if (lockData == null || voided.contains(lockData))
            return false;
        synchronized (locks) {
            if (lockMac != null && !locks.containsKey(lockMac))
                locks.put(lockMac, lockData);
            if (lockMac != null)
                return lockData.equals(locks.get(lockMac));
            return true;
        }
    }

    private String newLockAddress() {
        String address;
        do {
            address = String.format("5A:4C:00:00:%02X:%02X", (nextLockNumber >> 8) & 0xFF, nextLockNumber & 0xFF);
            nextLockNumber++;
        } while (locks.containsKey(address));
        return address;
    }

    private void post(Runnable answer) {
        handler.post(answer);
    }
}
