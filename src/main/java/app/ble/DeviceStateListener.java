/*
 * Listener callbacks reporting a device session's lifecycle, messages, errors, readiness,
 * disconnects and device connection changes.
 */
package app.ble;

public interface DeviceStateListener {
    void onStart();

    void onMessage(String message);

    void onTimeout();

    void onCancel();

    void onFinish();

    void onError(String message);

    void onStop();

    void onReady();

    void onDisconnected();

    void onDeviceChanged(String deviceName, boolean isDeviceConnected);

    void onConnecting();
}
