/*
 * Subclass of BaseSDKApi whose Bluetooth service preparation does nothing.
 */
package doorsensor;

import android.content.Context;

import com.ttlock.bl.sdk.base.BaseSDKApi;

public final class DoorSensorSdkApi extends BaseSDKApi {

    @Override
    public final void prepareBTService(Context context) {

    }
}
