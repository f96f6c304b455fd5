/*
 * Defines the Realm row that stores one cloud command to be resent, plus the resendCommandType
 * codes that say which kind of command a row holds. A single flat set of nullable fields spans the
 * data of every command kind, from history records to authorization schedules. commandType records
 * the kind, and resendCommandType.valueOf turns that stored int back into a constant. timestamp is
 * the primary key, so each stored row needs a distinct one.
 */
package br.com.taldator.braletia_android_sdk.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.HashMap;

/**
 * The class to save commands that failed to sync with the cloud in the first try
 */
public class ResendCommandRealm extends RealmObject {
    /**
     * Optional; when it is null, getId falls back to timestamp.
     */
    public String id;
    /**
     * Stores resendCommandType.getValue(), for example 9 for PASSAGE_MODE_CONFIG; getType and
     * setType read and write this field.
     */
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
     * The queue key: CommandResender gives each queued command its timestamp, and
     * ResendCommandStore finds, updates and deletes commands by it.
     */
    @PrimaryKey
    public String timestamp;
    /**
     * Boxed, so a new row reads null here until setRetryCount is called, and unboxing it before
     * then throws NullPointerException.
     */
    public Integer retryCount;
    /**
     * Has a setter but no getter in this class; the field itself is public.
     */
    public String createdAt;
    public String entityId;
    public String alias;
    public String name;
    public String advertiseName;
    public String mac;
    public String telephonePending;
    public String emailPending;
    /**
     * These schedule values are kept as text, while SmartlockCredentialJson and
     * TimeConfigJsonObject hold the same-named values as Integer or as a list of strings, so they
     * must be converted when copied between them.
     */
    public String weekdays;
    public String startHour;
    public String endHour;
    public String startMinutes;
    public String endMinutes;
    public String startUnixTimestamp;
    public String endUnixTimestamp;

    /** The command type as stored in commandType; see resendCommandType. */
    public Integer getType() {
        return commandType;
    }

    public void setType(Integer type) {
        this.commandType = type;
    }

    /**
     * The device the command is for: CommandResender puts it in the MAC path of the resent call. The
     * queue methods key a device command by the device's MAC (queueCommand(lockInfo.serial, ...)), so
     * without an id of its own the command's key is that MAC.
     */
    public String getId() {
        // With id null, the primary-key timestamp is returned instead, so the result is non-null
        // whenever timestamp is set.
        return id != null ? id : timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public String getLockData() {
        return lockData;
    }

    public void setLockData(String lockData) {
        this.lockData = lockData;
    }

    public String getModelNum() {
        return modelNum;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public void setHardwareRevision(String hardwareRevision) {
        this.hardwareRevision = hardwareRevision;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public void setFirmwareRevision(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdvertiseName() {
        return advertiseName;
    }

    public void setAdvertiseName(String advertiseName) {
        this.advertiseName = advertiseName;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getTelephonePending() {
        return telephonePending;
    }

    public void setTelephonePending(String telephonePending) {
        this.telephonePending = telephonePending;
    }

    public String getEmailPending() {
        return emailPending;
    }

    public void setEmailPending(String emailPending) {
        this.emailPending = emailPending;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public String getStartHour() {
        return startHour;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public String getEndHour() {
        return endHour;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public String getStartMinutes() {
        return startMinutes;
    }

    public void setStartMinutes(String startMinutes) {
        this.startMinutes = startMinutes;
    }

    public String getEndMinutes() {
        return endMinutes;
    }

    public void setEndMinutes(String endMinutes) {
        this.endMinutes = endMinutes;
    }

    public String getStartUnixTimestamp() {
        return startUnixTimestamp;
    }

    public void setStartUnixTimestamp(String startUnixTimestamp) {
        this.startUnixTimestamp = startUnixTimestamp;
    }

    public String getEndUnixTimestamp() {
        return endUnixTimestamp;
    }

    public void setEndUnixTimestamp(String endUnixTimestamp) {
        this.endUnixTimestamp = endUnixTimestamp;
    }

    /**
     * Numeric codes stored in commandType. Because the numbers are persisted, changing a
     * constant's number makes existing rows decode to another kind, or to null.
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

        /**
         * Enum constants are created first, then this map, then the static block that fills it.
         * That order lets the block read values() and put into an existing map.
         */
        public static final HashMap<Integer, resendCommandType> valueMap = new HashMap<>();

        static {
            for (resendCommandType stat : resendCommandType.values())
                valueMap.put(stat.value, stat);
        }

        /**
         * Looks up by number, not by name as the built-in valueOf(String) does. It returns null
         * for an unknown code such as 10, and passing a null Integer, such as an unset
         * commandType, throws NullPointerException on unboxing.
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
