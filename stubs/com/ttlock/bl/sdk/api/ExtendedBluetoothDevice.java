/*
 * Stand-in for the TTLock BLE device SDK (com.ttlock.bl.sdk), which is not served by any registry.
 * It has only the classes and members the app calls and simulates the devices: a scan finds a lock
 * or gateway in setting mode, init returns lock data, other calls answer success through their
 * callbacks, and a lock that was reset or never initialised answers with an SDK error.
 */
package com.ttlock.bl.sdk.api;

/** A lock or gateway seen by a scan. */
public class ExtendedBluetoothDevice {
    private final String name;
    private final String address;
    private final boolean settingMode;

    public ExtendedBluetoothDevice(String name, String address, boolean settingMode) {
        this.name = name;
        this.address = address;
        this.settingMode = settingMode;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public boolean isSettingMode() {
        return settingMode;
    }
}
