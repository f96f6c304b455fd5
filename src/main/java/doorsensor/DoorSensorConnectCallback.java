/*
 * Reacts to door-sensor connection results by using the request held in the shared
 * CallbackRegistry. On success it peeks at the pending function code without removing it. Code 2,
 * or no pending request, sends setLock; code 3 sends checkAdmin. On failure it takes the pending
 * callback and either re-registers it while pendingData is non-empty, or reports the error to it.
 */
package doorsensor;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ttlock.bl.sdk.device.WirelessDoorSensor;
import com.ttlock.bl.sdk.wirelessdoorsensor.callback.ConnectCallback;
import com.ttlock.bl.sdk.wirelessdoorsensor.callback.DoorSensorCallback;
import com.ttlock.bl.sdk.wirelessdoorsensor.command.CommandUtil;
import com.ttlock.bl.sdk.wirelessdoorsensor.model.ConnectParam;
import com.ttlock.bl.sdk.wirelessdoorsensor.model.DoorSensorError;

public final class DoorSensorConnectCallback implements ConnectCallback {
    public final DoorSensorSdkApi sdkApi = new DoorSensorSdkApi();
    public ConnectParam connectParam = null;

    private final Handler handler = new Handler();
    public String pendingData;

    @Override
    public final void onConnectSuccess(WirelessDoorSensor sensor) {
        SparseArray<DoorSensorCallback> callbacks = CallbackRegistry.InstanceHolder.INSTANCE.callbacks;
        // Key of the pending request, 2 when nothing is pending
        int function = callbacks.size() == 0 ? 2 : callbacks.keyAt(0);
        // Nothing is sent when this instance's connectParam is unset.
        if (connectParam == null)
            return;
        switch (function) {
            case 2:
                // The parameters come from the shared instance, which matches this object's own
                // only when this is that instance.
                CommandUtil.setLock(InstanceHolder.instance.connectParam, sensor);
                break;
            case 3:
                CommandUtil.checkAdmin(sensor);
        }
    }

    @Override
    public final void onFail(DoorSensorError code) {
        CallbackRegistry callbackRegistry = CallbackRegistry.InstanceHolder.INSTANCE;
        SparseArray<DoorSensorCallback> callbacks = callbackRegistry.callbacks;
        // The key is read before takeCallback clears the registry, so the same function code can
        // be used again for re-registration.
        int function = callbacks.size() == 0 ? 2 : callbacks.keyAt(0);
        DoorSensorCallback callback = callbackRegistry.takeCallback();

        if (callback != null) {
            if (!TextUtils.isEmpty(pendingData)) {
                callbackRegistry.connectCallback = this;
                // The registry was just emptied, so this registration succeeds. Because
                // pendingData is then cleared, a second failure goes to the else branch and
                // reaches callback.onFail.
                callbackRegistry.tryRegister(function, callback);
                pendingData = "";
            }
            else
                callback.onFail(code);
        }
    }

    public DoorSensorConnectCallback() {
    }

    public static final class InstanceHolder {
        public static final DoorSensorConnectCallback instance = new DoorSensorConnectCallback();
    }
}
