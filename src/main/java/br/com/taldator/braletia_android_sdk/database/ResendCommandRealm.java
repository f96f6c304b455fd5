package br.com.taldator.braletia_android_sdk.database;

import app.realm.y_2;

import java.util.HashMap;

/**
 * The class to save commands that failed to sync with the cloud in the first try
 */
public class ResendCommandRealm extends y_2 {
    /**
     * commandType stores a resendCommandType as its integer value. Use
     * resendCommandType.valueOf(int) to turn it back into the constant.
     */
    public String id;
    public Integer commandType;
    public Integer placeId;
    public String serial;
    public String records;
    public String lockData;
    public String smartlockMac;
    public String smartlockName;
    public String smartlockAdvertiseName;
    public String gatewayMac;
    public String gatewayName;
    public String gatewayAdvertiseName;
    public String gatewaySsid;
    public String firmwareRevision;
    public String hardwareRevision;
    public String modelNum;
    public String simplifiedUser;
    public String authorization;
    public String updateSmartlock;
    public String passageModeConfig;
    public String gatewayId;
    public String authorizationId;

    /**
     * These integers are persisted through commandType. Existing codes must not be renumbered or
     * reused, so a new type needs a new value.
     */
    public enum resendCommandType {
        UPDATE_TTLOCK_HISTORIES(0),
        INIT_SMARTLOCK(1),
        RESET_SMARTLOCK(2),
        INIT_GATEWAY(3),
        RESET_GATEWAY(4),
        AUTH_ADD(5),
        AUTH_EDIT(6),
        AUTH_DELETE(7),
        UPDATE_SMARTLOCK(8),
        PASSAGE_MODE_CONFIG(9);

        public static final HashMap<Integer, resendCommandType> valueMap = new HashMap<>();

        static {
            // A duplicate value would make the later constant overwrite the earlier one in the
            // map.
            for (resendCommandType stat : resendCommandType.values())
                valueMap.put(stat.value, stat);
        }

        /**
         * Returns null for a code with no constant, e.g. valueOf(10). This overloads the generated
         * valueOf(String).
         */
        static public resendCommandType valueOf(final int value) {
            return valueMap.get(value);
        }

        private int value;

        resendCommandType(final int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }
}
