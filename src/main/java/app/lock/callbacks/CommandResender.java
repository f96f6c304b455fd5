/*
 * Stores server requests as ResendCommandRealm records and replays them until each is settled.
 * Each queue method flattens one request object into the record's generic string columns, together
 * with a type code, a creation time, a zero retry count and the caller's timestamp, and saves it
 * through commandStore. run repeatedly reads every stored record, rebuilds the request for its
 * type, and enqueues it on server, with ownerMode choosing the endpoint for several types. A
 * ResendCallback keyed by the record's timestamp then deletes the record or counts a retry. The
 * column layout written by each queue method must match what the matching case in run reads back.
 */
package app.lock.callbacks;

import android.os.SystemClock;
import android.util.Log;

import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.database.ResendCommandRealm;
import br.com.taldator.braletia_android_sdk.jsonLibrary.AuthorizationJsonObject;
import br.com.taldator.braletia_android_sdk.jsonLibrary.InitTtlockGatewayJsonObject;
import br.com.taldator.braletia_android_sdk.jsonLibrary.InitTtlockSmartlockJsonObject;
import br.com.taldator.braletia_android_sdk.jsonLibrary.PassageModeConfigJsonObject;
import br.com.taldator.braletia_android_sdk.jsonLibrary.TimeConfigJsonObject;
import br.com.taldator.braletia_android_sdk.jsonLibrary.UpdateTtlockHistoriesJsonObject;
import br.com.taldator.braletia_android_sdk.jsonLibrary.UpdateTtlockSmartlockJsonObject;
import br.com.taldator.braletia_android_sdk.braletiaServer.BraletiaServerInterface;

import app.persistence.ResendCommandStore;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Online Command Resender
 *
 * <p> This process loop resends every stored command, waiting 10 seconds after each command
 * and after each pass over the stored commands.
 */
public final class CommandResender implements Runnable {
    /**
     * Every request built in run is enqueued on a call returned by this interface, with a
     * ResendCallback attached.
     */
    public final BraletiaServerInterface server;
    /**
     * Passed, together with appKey, as the first two arguments of every server call in run.
     */
    public final String token;
    public final String appKey;
    /**
     * Used only by the queue methods; run opens its own store, so the two never share a Realm
     * instance.
     */
    public final ResendCommandStore commandStore;
    /**
     * Unboxed in several switch cases of run, so it must be non-null; true selects the plain
     * endpoint, such as createAuthorization, and false selects the alternate one.
     */
    public final Boolean ownerMode;
    public final boolean running = true;

    /**
     * Opens the Realm instance for commandStore on the constructing thread. Realm instances are
     * confined to the thread that opened them, so the queue methods must be called on that same
     * thread.
     */
    public CommandResender(BraletiaServerInterface server, String token, String appKey, Boolean ownerMode) {
        this.server = server;
        this.token = token;
        this.appKey = appKey;
        this.ownerMode = ownerMode;
        commandStore = new ResendCommandStore(Realm.getInstance(HelperFunctions.realmConfiguration));
    }

    /**
     * Save Command to be made when resource becomes available
     *
     * @param timestamp - SDK Command Timestamp
     * @param type      - Resend Command Type
     */
    public final void queueCommand(String timestamp, ResendCommandRealm.resendCommandType type) {
        // The record carries only type and timestamp. This suits types that run replays without
        // any payload columns, such as RESET_SMARTLOCK and RESET_GATEWAY, which read only getId().
        ResendCommandRealm resendCommand = new ResendCommandRealm();
        // Stored as epoch milliseconds in text form; run never reads this column.
        resendCommand.setCreatedAt(String.valueOf(System.currentTimeMillis()));
        // Starts the counter that ResendCallback raises on every failed send; the record is
        // removed once the returned count exceeds 20.
        resendCommand.setRetryCount(0);
        resendCommand.setType(type.getValue());
        // The timestamp is the key ResendCallback uses to find, bump and delete this record, so it
        // must single out one record.
        resendCommand.setTimestamp(timestamp);
        commandStore.save(resendCommand);
    }

    /**
     * Save Authorization to be made when resource becomes available
     *
     * @param timestamp     - SDK Sent Timestamp
     * @param type          - Resend Command Type
     * @param authorization - Authorization
     */
    public final void queueAuthorization(String timestamp, ResendCommandRealm.resendCommandType type, AuthorizationJsonObject authorization) {
        // Maps authorization fields onto generic columns: entityId holds the authorization id,
        // alias the smartlock alias, name the synced flag, advertiseName the name, mac the auth
        // type and lockData the period type. modelNum, hardwareRevision and firmwareRevision hold
        // card, fingerprint and password. The AUTH_ADD, AUTH_EDIT and AUTH_DELETE cases in run
        // read the columns back in this same layout.
        ResendCommandRealm resendCommand = new ResendCommandRealm();
        resendCommand.setCreatedAt(String.valueOf(System.currentTimeMillis()));
        resendCommand.setRetryCount(0);
        resendCommand.setType(type.getValue());
        resendCommand.setTimestamp(timestamp);
        // A null id leaves entityId unset. AUTH_EDIT and AUTH_DELETE parse entityId with
        // Integer.valueOf, so those types need an id here.
        if (authorization.getAuthorizationId() != null)
            resendCommand.setEntityId(String.valueOf(authorization.getAuthorizationId()));
        resendCommand.setAlias(authorization.getSmartlockAlias());
        // Stored as text. run reads it back with Boolean.valueOf, which yields true only for the
        // text true in any letter case and false for anything else.
        resendCommand.setName(String.valueOf(authorization.getSynced()));
        resendCommand.setAdvertiseName(authorization.getName());
        // Stored as decimal text, so 3 becomes "3". All three auth cases in run parse it with
        // Integer.valueOf.
        resendCommand.setMac(String.valueOf(authorization.getAuthType()));
        if (authorization.getAuthPeriodType() != null)
            resendCommand.setLockData(String.valueOf(authorization.getAuthPeriodType()));
        if (authorization.getCard() != null)
            resendCommand.setModelNum(authorization.getCard());
        if (authorization.getFingerprintNumber() != null)
            resendCommand.setHardwareRevision(authorization.getFingerprintNumber());
        if (authorization.getPassword() != null)
            resendCommand.setFirmwareRevision(authorization.getPassword());
        if (authorization.getTelephonePending() != null)
            resendCommand.setTelephonePending(authorization.getTelephonePending());
        if (authorization.getEmailResidencialPending() != null)
            resendCommand.setEmailPending(authorization.getEmailResidencialPending());
        if (authorization.getTime() != null) {
            if (authorization.getTime().getWeekdays() != null) {
                // Joined with commas, so a list of "1" and "3" becomes "1,3". run splits on commas
                // to rebuild the same two entries; an entry that itself contains a comma would
                // come back as several.
                resendCommand.setWeekdays(String.join(",", authorization.getTime().getWeekdays()));
            }
            if (authorization.getTime().getStartHour() != null)
                resendCommand.setStartHour(String.valueOf(authorization.getTime().getStartHour()));
            if (authorization.getTime().getEndHour() != null)
                resendCommand.setEndHour(String.valueOf(authorization.getTime().getEndHour()));
            if (authorization.getTime().getStartMinutes() != null)
                resendCommand.setStartMinutes(String.valueOf(authorization.getTime().getStartMinutes()));
            if (authorization.getTime().getEndMinutes() != null)
                resendCommand.setEndMinutes(String.valueOf(authorization.getTime().getEndMinutes()));
            // Written as text and parsed back with Integer.valueOf, so the value must fit in an
            // int, or the parse throws.
            if (authorization.getTime().getStartUnixTimestamp() != null)
                resendCommand.setStartUnixTimestamp(String.valueOf(authorization.getTime().getStartUnixTimestamp()));
            if (authorization.getTime().getEndUnixTimestamp() != null)
                resendCommand.setEndUnixTimestamp(String.valueOf(authorization.getTime().getEndUnixTimestamp()));
        }
        commandStore.save(resendCommand);
    }

    /**
     * Column layout for INIT_GATEWAY: entityId holds placeId, alias the simplified-user flag,
     * name, advertiseName and mac the gateway identity, lockData the SSID, and modelNum plus the
     * two revision columns the hardware details.
     */
    public final void queueInitGateway(String timestamp, InitTtlockGatewayJsonObject gateway) {
        ResendCommandRealm resendCommand = new ResendCommandRealm();
        resendCommand.setCreatedAt(String.valueOf(System.currentTimeMillis()));
        resendCommand.setRetryCount(0);
        resendCommand.setType(ResendCommandRealm.resendCommandType.INIT_GATEWAY.getValue());
        resendCommand.setTimestamp(timestamp);
        // placeId is saved as text and parsed back with Integer.valueOf when the command is
        // replayed.
        resendCommand.setEntityId(String.valueOf(gateway.getPlaceId()));
        // The flag is saved as text; Boolean.valueOf turns it back into true only when it reads
        // true.
        resendCommand.setAlias(String.valueOf(gateway.getSimplifiedUser()));
        resendCommand.setName(gateway.getGatewayName());
        resendCommand.setAdvertiseName(gateway.getGatewayAdvertiseName());
        resendCommand.setMac(gateway.getGatewayMac());
        resendCommand.setLockData(gateway.getGatewaySSID());
        resendCommand.setModelNum(gateway.getModelNum());
        resendCommand.setHardwareRevision(gateway.getHardwareRevision());
        resendCommand.setFirmwareRevision(gateway.getFirmwareRevision());
        commandStore.save(resendCommand);
    }

    /**
     * Column layout for INIT_SMARTLOCK mirrors the gateway one: entityId holds placeId, alias the
     * simplified-user flag, then name, advertiseName, mac and lockData. The revision columns are
     * left unset.
     */
    public final void queueInitSmartlock(String timestamp, InitTtlockSmartlockJsonObject smartlock) {
        ResendCommandRealm resendCommand = new ResendCommandRealm();
        resendCommand.setCreatedAt(String.valueOf(System.currentTimeMillis()));
        resendCommand.setRetryCount(0);
        resendCommand.setType(ResendCommandRealm.resendCommandType.INIT_SMARTLOCK.getValue());
        resendCommand.setTimestamp(timestamp);
        resendCommand.setEntityId(String.valueOf(smartlock.getPlaceId()));
        resendCommand.setAlias(String.valueOf(smartlock.getSimplifiedUser()));
        resendCommand.setName(smartlock.getSmartlockName());
        resendCommand.setAdvertiseName(smartlock.getSmartlockAdvertiseName());
        resendCommand.setMac(smartlock.getSmartlockMac());
        resendCommand.setLockData(smartlock.getLockData());
        commandStore.save(resendCommand);
    }

    /**
     * The records string is stored whole in entityId and handed back unchanged to setRecords when
     * replayed.
     */
    public final void queueHistories(String timestamp, UpdateTtlockHistoriesJsonObject histories) {
        ResendCommandRealm resendCommand = new ResendCommandRealm();
        resendCommand.setCreatedAt(String.valueOf(System.currentTimeMillis()));
        resendCommand.setRetryCount(0);
        resendCommand.setType(ResendCommandRealm.resendCommandType.UPDATE_TTLOCK_HISTORIES.getValue());
        resendCommand.setTimestamp(timestamp);
        resendCommand.setEntityId(histories.getRecords());
        commandStore.save(resendCommand);
    }

    /**
     * Column layout for UPDATE_SMARTLOCK: entityId holds the update type, alias ttlockValue, name
     * synced, advertiseName timeSeconds, mac enable, and lockData the lock data. Optional values
     * left null keep their column unset, and run skips unset columns.
     */
    public final void queueUpdateSmartlock(String timestamp, UpdateTtlockSmartlockJsonObject update) {
        ResendCommandRealm resendCommand = new ResendCommandRealm();
        resendCommand.setCreatedAt(String.valueOf(System.currentTimeMillis()));
        resendCommand.setRetryCount(0);
        resendCommand.setType(ResendCommandRealm.resendCommandType.UPDATE_SMARTLOCK.getValue());
        resendCommand.setTimestamp(timestamp);
        // run compares this parsed value with the AUTOMATIC_LOCKING_PERIOD ordinal to choose the
        // endpoint, so it must stay numeric.
        resendCommand.setEntityId(String.valueOf(update.getUpdateType()));
        if (update.getTtlockValue() != null)
            resendCommand.setAlias(String.valueOf(update.getTtlockValue()));
        resendCommand.setName(String.valueOf(update.getSynced()));
        if (update.getTimeSeconds() != null)
            resendCommand.setAdvertiseName(String.valueOf(update.getTimeSeconds()));
        if (update.getEnable() != null)
            resendCommand.setMac(String.valueOf(update.getEnable()));
        if (update.getLockData() != null)
            resendCommand.setLockData(update.getLockData());
        commandStore.save(resendCommand);
    }

    @Override
    public final void run() {
        // Opens a Realm instance on the thread executing run, because commandStore's instance
        // belongs to the thread that built this object.
        ResendCommandStore resendCommandStore = new ResendCommandStore(Realm.getInstance(HelperFunctions.realmConfiguration));
        try {
        while (running) {
            // Logged at error level once at the start of each pass.
            Log.e("BraletiaSDKResendCommand", "initSendingCommands");
            Realm realm = resendCommandStore.realm;
            realm.beginTransaction();
            // Loads every stored record, whatever its type or retry count.
            RealmResults<ResendCommandRealm> commands = realm.where(ResendCommandRealm.class).findAll();
            realm.commitTransaction();
            // copyFromRealm returns detached copies, so the loop can still read a command after
            // ResendCallback deletes its row through another Realm instance. Records saved during
            // the pass are picked up on the next pass.
            for (ResendCommandRealm command : new ArrayList<>(realm.copyFromRealm(commands))) {
                // Reset Values
                AuthorizationJsonObject authorization = new AuthorizationJsonObject();
                // A fresh object each iteration keeps fields set for one command out of the next
                // command's request.
                TimeConfigJsonObject timeConfig = new TimeConfigJsonObject();
                UpdateTtlockSmartlockJsonObject update = new UpdateTtlockSmartlockJsonObject();
                PassageModeConfigJsonObject passageMode = new PassageModeConfigJsonObject();
                String timestamp = command.getTimestamp();
                // One callback per send, bound to this record's timestamp so the outcome updates
                // or deletes the right row.
                ResendCallback callback = new ResendCallback(timestamp);
                // Turns the stored int back into the enum. A type without a case sends nothing,
                // but it still waits the 10 seconds below.
                switch (ResendCommandRealm.resendCommandType.valueOf(command.getType().intValue())) {
                    case AUTH_ADD:
                        authorization.setSmartlockAlias(command.getAlias());
                        authorization.setSynced(Boolean.valueOf(command.getName()));
                        authorization.setName(command.getAdvertiseName());
                        // Integer.valueOf throws NumberFormatException for non-numeric text. Such
                        // an exception leaves the loop and reaches the finally block.
                        authorization.setAuthType(Integer.valueOf(command.getMac()));
                        // An unset lockData column leaves the period type unset instead of parsing
                        // it.
                        if (command.getLockData() != null)
                            authorization.setAuthPeriodType(Integer.valueOf(command.getLockData()));
                        authorization.setCard(command.getModelNum());
                        authorization.setFingerprintNumber(command.getHardwareRevision());
                        authorization.setPassword(command.getFirmwareRevision());
                        authorization.setTelephonePending(command.getTelephonePending());
                        authorization.setEmailResidencialPending(command.getEmailPending());

                        if (command.getWeekdays() != null)
                            timeConfig.setWeekdays(new ArrayList<>(Arrays.asList(command.getWeekdays().split(","))));
                        if (command.getStartHour() != null)
                            timeConfig.setStartHour(Integer.valueOf(command.getStartHour()));
                        if (command.getEndHour() != null)
                            timeConfig.setEndHour(Integer.valueOf(command.getEndHour()));
                        if (command.getStartMinutes() != null)
                            timeConfig.setStartMinutes(Integer.valueOf(command.getStartMinutes()));
                        if (command.getEndMinutes() != null)
                            timeConfig.setEndMinutes(Integer.valueOf(command.getEndMinutes()));
                        if (command.getStartUnixTimestamp() != null)
                            timeConfig.setStartUnixTimestamp(Integer.valueOf(command.getStartUnixTimestamp()));
                        if (command.getEndUnixTimestamp() != null)
                            timeConfig.setEndUnixTimestamp(Integer.valueOf(command.getEndUnixTimestamp()));
                        // The time config is attached even when every time column was unset,
                        // leaving it with no fields filled.
                        authorization.setTime(timeConfig);

                        // ownerMode picks between createAuthorization and the alternate create
                        // endpoint.
                        if (ownerMode)
                            server.createAuthorization(token, appKey, authorization).enqueue(callback);
                        else
                            server.createAuthorizationBraletia(token, appKey, authorization).enqueue(callback);
                        break;
                    case AUTH_EDIT:
                        // Editing needs the stored authorization id; an unset entityId makes this
                        // parse fail.
                        authorization.setAuthorizationId(Integer.valueOf(command.getEntityId()));
                        authorization.setSmartlockAlias(command.getAlias());
                        authorization.setSynced(Boolean.valueOf(command.getName()));
                        authorization.setName(command.getAdvertiseName());
                        authorization.setAuthType(Integer.valueOf(command.getMac()));
                        if (command.getLockData() != null)
                            authorization.setAuthPeriodType(Integer.valueOf(command.getLockData()));
                        authorization.setCard(command.getModelNum());
                        authorization.setFingerprintNumber(command.getHardwareRevision());
                        authorization.setPassword(command.getFirmwareRevision());
                        authorization.setTelephonePending(command.getTelephonePending());
                        authorization.setEmailResidencialPending(command.getEmailPending());

                        if (command.getWeekdays() != null)
                            timeConfig.setWeekdays(new ArrayList<>(Arrays.asList(command.getWeekdays().split(","))));
                        if (command.getStartHour() != null)
                            timeConfig.setStartHour(Integer.valueOf(command.getStartHour()));
                        if (command.getEndHour() != null)
                            timeConfig.setEndHour(Integer.valueOf(command.getEndHour()));
                        if (command.getStartMinutes() != null)
                            timeConfig.setStartMinutes(Integer.valueOf(command.getStartMinutes()));
                        if (command.getEndMinutes() != null)
                            timeConfig.setEndMinutes(Integer.valueOf(command.getEndMinutes()));
                        if (command.getStartUnixTimestamp() != null)
                            timeConfig.setStartUnixTimestamp(Integer.valueOf(command.getStartUnixTimestamp()));
                        if (command.getEndUnixTimestamp() != null)
                            timeConfig.setEndUnixTimestamp(Integer.valueOf(command.getEndUnixTimestamp()));
                        authorization.setTime(timeConfig);

                        // Unlike most cases, editing uses the same endpoint whatever ownerMode is.
                        server.editAuthorization(token, appKey, authorization).enqueue(callback);
                        break;
                    // A delete sends only the id, alias, synced flag, auth type and any stored
                    // card, fingerprint or password. Name, period, contacts and time stay unset.
                    case AUTH_DELETE:
                        authorization.setAuthorizationId(Integer.valueOf(command.getEntityId()));
                        authorization.setSmartlockAlias(command.getAlias());
                        authorization.setSynced(Boolean.valueOf(command.getName()));
                        authorization.setAuthType(Integer.valueOf(command.getMac()));
                        if (command.getModelNum() != null)
                            authorization.setCard(command.getModelNum());
                        if (command.getHardwareRevision() != null)
                            authorization.setFingerprintNumber(command.getHardwareRevision());
                        if (command.getFirmwareRevision() != null)
                            authorization.setPassword(command.getFirmwareRevision());

                        server.deleteAuthorization(token, appKey, authorization).enqueue(callback);
                        break;
                    case UPDATE_SMARTLOCK:
                        // The update type comes from entityId, following the layout written by
                        // queueUpdateSmartlock.
                        update.setUpdateType(Integer.valueOf(command.getEntityId()));

                        if (command.getAlias() != null)
                            update.setTtlockValue(Integer.valueOf(command.getAlias()));
                        if (command.getName() != null)
                            update.setSynced(Boolean.valueOf(command.getName()));
                        if (command.getAdvertiseName() != null)
                            update.setTimeSeconds(Integer.valueOf(command.getAdvertiseName()));
                        if (command.getMac() != null)
                            update.setEnable(Boolean.valueOf(command.getMac()));
                        if (command.getLockData() != null)
                            update.setLockData(command.getLockData());

                        if (ownerMode) {
                            // Auto-locking updates use updateSmartlockAutoLocking in both modes;
                            // only the other update types follow ownerMode.
                            if (update.getUpdateType() == HelperFunctions.updateType.AUTOMATIC_LOCKING_PERIOD.ordinal())
                                server.updateSmartlockAutoLocking(token, appKey, command.getId(), update).enqueue(callback);
                            else
                                server.updateSmartlock(token, appKey, command.getId(), update).enqueue(callback);
                        } else {
                            if (update.getUpdateType() == HelperFunctions.updateType.AUTOMATIC_LOCKING_PERIOD.ordinal())
                                server.updateSmartlockAutoLocking(token, appKey, command.getId(), update).enqueue(callback);
                            else
                                server.updateSmartlockBraletia(token, appKey, command.getId(), update).enqueue(callback);
                        }

                        break;
                    case INIT_SMARTLOCK:
                        InitTtlockSmartlockJsonObject smartlock = new InitTtlockSmartlockJsonObject();
                        // Rebuilds the smartlock request from the layout written by
                        // queueInitSmartlock.
                        smartlock.setPlaceId(Integer.valueOf(command.getEntityId()));
                        smartlock.setSimplifiedUser(Boolean.valueOf(command.getAlias()));
                        smartlock.setSmartlockName(command.getName());
                        smartlock.setSmartlockAdvertiseName(command.getAdvertiseName());
                        smartlock.setSmartlockMac(command.getMac());
                        smartlock.setLockData(command.getLockData());

                        if (ownerMode)
                            server.initTtLockSmartlock(token, appKey, smartlock).enqueue(callback);
                        else
                            server.initTtLockSmartlockBraletia(token, appKey, smartlock).enqueue(callback);

                        break;
                    case RESET_SMARTLOCK:
                        // A reset sends no body, only the record's id in the call.
                        if (ownerMode)
                            server.deleteTtLockSmartlock(token, appKey, command.getId()).enqueue(callback);
                        else
                            server.deleteTtLockSmartlockBraletia(token, appKey, command.getId()).enqueue(callback);
                        break;
                    case INIT_GATEWAY:
                        InitTtlockGatewayJsonObject gateway = new InitTtlockGatewayJsonObject();
                        // Rebuilds the gateway request from the layout written by
                        // queueInitGateway, with lockData holding the SSID.
                        gateway.setPlaceId(Integer.valueOf(command.getEntityId()));
                        gateway.setSimplifiedUser(Boolean.valueOf(command.getAlias()));
                        gateway.setGatewayName(command.getName());
                        gateway.setGatewayAdvertiseName(command.getAdvertiseName());
                        gateway.setGatewayMac(command.getMac());
                        gateway.setGatewaySSID(command.getLockData());
                        gateway.setModelNum(command.getModelNum());
                        gateway.setHardwareRevision(command.getHardwareRevision());
                        gateway.setFirmwareRevision(command.getFirmwareRevision());

                        if (ownerMode)
                            server.initTtLockGateway(token, appKey, gateway).enqueue(callback);
                        else
                            server.initTtLockGatewayBraletia(token, appKey, gateway).enqueue(callback);

                        break;
                    case RESET_GATEWAY:
                        if (ownerMode)
                            server.deleteTtLockGateway(token, appKey, command.getId()).enqueue(callback);
                        else
                            server.deleteTtLockGatewayBraletia(token, appKey, command.getId()).enqueue(callback);
                        break;
                    case UPDATE_TTLOCK_HISTORIES:
                        UpdateTtlockHistoriesJsonObject histories = new UpdateTtlockHistoriesJsonObject();
                        // The stored records string is sent as it was saved.
                        histories.setRecords(command.getEntityId());

                        server.sendHistories(token, appKey, command.getId(), histories).enqueue(callback);
                        break;
                    case PASSAGE_MODE_CONFIG:
                        // Passage-mode layout: entityId holds enable, alias synced, name
                        // autoUnlock and advertiseName allDay. mac holds the comma-joined
                        // weekdays, lockData the start date and modelNum the end date.
                        passageMode.setEnable(Boolean.valueOf(command.getEntityId()));
                        passageMode.setSynced(Boolean.valueOf(command.getAlias()));
                        passageMode.setAutoUnlock(Boolean.valueOf(command.getName()));
                        passageMode.setAllDay(Boolean.valueOf(command.getAdvertiseName()));

                        if (command.getMac() != null)
                            passageMode.setWeekdays(new ArrayList<>(Arrays.asList(command.getMac().split(","))));
                        if (command.getLockData() != null)
                            passageMode.setStartDate(Integer.valueOf(command.getLockData()));
                        if (command.getModelNum() != null)
                            passageMode.setEndDate(Integer.valueOf(command.getModelNum()));
                        if (ownerMode)
                            server.updateSmartlockPassageMode(token, appKey, command.getId(), passageMode).enqueue(callback);
                        else
                            server.updateSmartlockPassageMode(token, appKey, command.getId(), passageMode).enqueue(callback);
                        break;
                }
                // Spaces sends 10 seconds apart. With 3 stored records, the 3 sends go out 10 s
                // apart, and the pause after the pass brings the pass to about 40 s.
                SystemClock.sleep(10000L);
            }
            // Pause after each pass, so an empty store is polled every 10 seconds.
            SystemClock.sleep(10000L);
        }
        } finally {
            // Releases the Realm instance opened at the top of run whenever the loop is left,
            // including by an exception.
            resendCommandStore.realm.close();
        }
    }
}
