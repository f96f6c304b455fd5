/*
 * Stand-in for the TTLock BLE device SDK (com.ttlock.bl.sdk), which is not served by any registry.
 * It has only the classes and members the app calls and simulates the devices: a scan finds a lock
 * or gateway in setting mode, init returns lock data, other calls answer success through their
 * callbacks, and a lock that was reset or never initialised answers with an SDK error.
 */
package com.ttlock.bl.sdk.entity;

/** Errors of the simulated lock; callers read them through toString(), i.e. the constant name. */
public enum LockError {
    /** The Bluetooth service was not prepared (prepareBTService) before a scan. */
    BLE_SERVER_NOT_INIT,
    /** The lock is not in setting mode, so it cannot be initialised again. */
    LOCK_NOT_IN_SETTING_MODE,
    /** The lock data belongs to no initialised lock: the lock was reset or never initialised. */
    LOCK_DATA_INVALID
}
