/*
 * Holds at most one pending door-sensor callback, keyed by a function code, plus the current
 * connect callback. tryRegister refuses a second request while one is pending. takeCallback
 * removes and returns the pending one. A single shared instance is reached through InstanceHolder.
 */
package doorsensor;

import android.util.SparseArray;

import com.ttlock.bl.sdk.wirelessdoorsensor.callback.ConnectCallback;
import com.ttlock.bl.sdk.wirelessdoorsensor.callback.DoorSensorCallback;
import com.ttlock.bl.sdk.wirelessdoorsensor.model.DoorSensorError;

public final class CallbackRegistry {
    public ConnectCallback connectCallback = null;

    public final SparseArray<DoorSensorCallback> callbacks = new SparseArray<>(1);

    /**
     * Returns the entry with the smallest key, which is the only entry because at most one is ever
     * stored. The registry is cleared only when that entry is non-null.
     */
    public final DoorSensorCallback takeCallback() {
        if (callbacks.size() == 0)
            return null;

        DoorSensorCallback callback = callbacks.get(callbacks.keyAt(0));

        if (callback != null)
            callbacks.clear();

        return callback;
    }

    /**
     * Returns true when busy. In that case the new callback has already been told Device_IS_BUSY
     * and is not stored.
     */
    public final boolean tryRegister(int function, DoorSensorCallback callback) {
        boolean funcUnavailable = false;

        if (callbacks.size() > 0) {
            callback.onFail(DoorSensorError.Device_IS_BUSY);
            funcUnavailable = true;
        }
        else
            callbacks.put(function, callback);

        return funcUnavailable;
    }

    public CallbackRegistry() {
        callbacks.clear();
    }

    /**
     * The instance is created when the holder class is first accessed.
     */
    public static final class InstanceHolder {
        public static final CallbackRegistry INSTANCE = new CallbackRegistry();
    }
}
