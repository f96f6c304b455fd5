/*
 * Stand-in for the TTLock BLE device SDK (com.ttlock.bl.sdk), which is not served by any registry.
 * It has only the classes and members the app calls and simulates the devices: a scan finds a lock
 * or gateway in setting mode, init returns lock data, other calls answer success through their
 * callbacks, and a lock that was reset or never initialised answers with an SDK error.
 */
package com.ttlock.bl.sdk.gateway.model;

/** What an initialised gateway reports about itself. */
public class DeviceInfo {
    private final String modelNum;
    private final String hardwareRevision;
    private final String firmwareRevision;

    public DeviceInfo(String modelNum, String hardwareRevision, String firmwareRevision) {
        this.modelNum = modelNum;
        this.hardwareRevision = hardwareRevision;
        this.firmwareRevision = firmwareRevision;
    }

    public String getModelNum() {
        return modelNum;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    @Override
    public String toString() {
        return "DeviceInfo{modelNum=" + modelNum + ", hardwareRevision=" + hardwareRevision + ", firmwareRevision=" + firmwareRevision + "}";
    }
}
