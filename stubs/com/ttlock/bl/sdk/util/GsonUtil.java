/*
 * Stand-in for the TTLock BLE device SDK (com.ttlock.bl.sdk), which is not served by any registry.
 * It has only the classes and members the app calls and simulates the devices: a scan finds a lock
 * or gateway in setting mode, init returns lock data, other calls answer success through their
 * callbacks, and a lock that was reset or never initialised answers with an SDK error.
 */
package com.ttlock.bl.sdk.util;

import com.google.gson.Gson;

public final class GsonUtil {
    public static final Gson gson = new Gson();

    private GsonUtil() {
    }
}
