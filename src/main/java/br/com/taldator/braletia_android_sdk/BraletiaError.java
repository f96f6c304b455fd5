/*
 * Mutable error report handed to SDK listeners: an ErrorCode naming the failed operation and a
 * free-text message. Both fields start null and callers fill them after construction, as the scan
 * callbacks do.
 */
package br.com.taldator.braletia_android_sdk;

public final class BraletiaError {
    public ErrorCode errorCode = null;
    public String message = null;

    /**
     * The scan callbacks use BLUETOOTH_DISABLED, SCAN_SMARTLOCK_ERROR and SCAN_GATEWAY_ERROR; the
     * remaining constants name failures of lock, gateway, access-credential, configuration,
     * firmware and logout operations.
     */
    public enum ErrorCode {
        DEFAULT_ERROR,
        SDK_NOT_INIT,
        BLUETOOTH_DISABLED,
        BLUETOOTH_PERMISSION_NOT_GRANTED,
        LOCATION_PERMISSION_NOT_GRANTED,
        INIT_LOCK_BT_ERROR,
        INIT_LOCK_SERVER_ERROR,
        RESET_LOCK_BT_ERROR,
        RESET_LOCK_SERVER_ERROR,
        SMARTLOCK_NOT_FOUND_ERROR,
        SCAN_SMARTLOCK_ERROR,
        INIT_GATEWAY_BT_ERROR,
        INIT_GATEWAY_SERVER_ERROR,
        RESET_GATEWAY_BT_ERROR,
        RESET_GATEWAY_SERVER_ERROR,
        GATEWAY_NOT_FOUND_ERROR,
        SCAN_GATEWAY_ERROR,
        OPEN_SMARTLOCK_CONNECT_ERROR,
        OPEN_SMARTLOCK_USER_UNAUTHORIZED,
        INVALID_TIME_CONFIG_ERROR,
        CREATE_EKEY_ERROR,
        EDIT_EKEY_ERROR,
        DELETE_EKEY_ERROR,
        CREATE_PASSWORD_ERROR,
        EDIT_PASSWORD_ERROR,
        DELETE_PASSWORD_ERROR,
        CREATE_CUSTOM_PASSWORD_ERROR,
        EDIT_CUSTOM_PASSWORD_ERROR,
        DELETE_CUSTOM_PASSWORD_ERROR,
        CREATE_CARD_ERROR,
        EDIT_CARD_ERROR,
        DELETE_CARD_ERROR,
        CREATE_FINGERPRINT_ERROR,
        EDIT_FINGERPRINT_ERROR,
        DELETE_FINGERPRINT_ERROR,
        SET_OPEN_REMOTE_CONFIG_ERROR,
        SET_LOCK_SOUND_CONFIG_ERROR,
        SET_LOCK_OPEN_DIRECTION_CONFIG_BLUETOOTH_ERROR,
        SET_LOCK_PRIVACY_CONFIG_BLUETOOTH_ERROR,
        SET_LOCK_RESET_BUTTON_CONFIG_ERROR,
        SET_LOCK_TIME_ERROR,
        SET_LOCK_PASSAGE_MODE_ERROR,
        SET_LOCK_AUTOMATIC_LOCKING_PERIOD_ERROR,
        SET_LOCK_TAMPER_CONFIG_ERROR,
        UPDATE_LOCK_BATTERY_ERROR,
        UPDATE_LOCK_HISTORIES_ERROR,
        FEATURE_NOT_SUPPORTED,
        CHECK_FIRMWARE_ERROR,
        UPDATE_FIRMWARE_ERROR,
        SDK_LOGOUT_ERROR;
    }

    @Override
    public final String toString() {
        // Calls errorCode.toString(), so errorCode must be set before this is used; a null message
        // prints as "null".
        return "SDK Error. ErrorCode -> " + errorCode.toString() + ", -> " + message;
    }
}
