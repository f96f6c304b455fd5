/*
 * Static helpers for the SDK: the scan timeout, the Realm configuration, Context-based permission
 * checks, Bluetooth setup and shutdown for the lock and gateway clients, and two enums. The static
 * block runs when the class is first used. RealmConfiguration.Builder requires Realm.init to have
 * been called, so nothing may touch this class before Realm.init.
 */
package br.com.taldator.braletia_android_sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.db.DatabaseMigration;

import br.com.taldator.braletia_android_sdk.database.RealmModules;

import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.gateway.api.GatewayClient;

import io.realm.annotations.RealmModule;
import io.realm.RealmConfiguration;

import java.util.HashSet;

public final class HelperFunctions {
    public static final int scanTimeoutMillis;
    public static final RealmConfiguration realmConfiguration;

    static {
        // Scan timeout of 3000 ms, that is three seconds.
        scanTimeoutMillis = 3000;

        RealmConfiguration.Builder realmConfig = new RealmConfiguration.Builder();

        realmConfig.name("braletia_android_sdk.realm");
        realmConfig.schemaVersion(DatabaseMigration.schemaVersion.intValue());
        realmConfig.migration(new DatabaseMigration());

        RealmModules rm = new RealmModules();
        realmConfig.modules(rm);
        // Where opening would otherwise fail because a migration is needed, Realm deletes and
        // recreates the file instead, losing its stored data.
        realmConfig.deleteRealmIfMigrationNeeded();

        realmConfiguration = realmConfig.build();
    }

    /**
     * Same checks as BraletiaSdk's static versions but with an explicit Context, so they work
     * before init sets appContext.
     */
    public static boolean isBluetoothPermissionGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean isLocationPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    public static void prepareBluetoothServices(Context context) {
        TTLockClient.getDefault().prepareBTService(context);
        GatewayClient.getDefault().prepareBTService(context);
    }

    public static void stopAllScans() {
        TTLockClient.getDefault().stopScanLock();
        GatewayClient.getDefault().stopScanGateway();
        TTLockClient.getDefault().stopBTService();
    }

    /**
     * Declaration order fixes each constant's ordinal, so inserting or reordering constants shifts
     * the ordinals of those after it.
     */
    public enum updateType {
        AUTOMATIC_LOCKING_PERIOD,
        DUMMY1,
        PRIVACY,
        TAMPER_ALERT,
        RESET_BUTTON,
        DUMMY5,
        LOCK_SOUND,
        OPEN_DIRECTION,
        SOUND_VOLUME,
        SET_OPEN_REMOTE;
    }

    public enum authType {
        EKEY,
        PASSWORD,
        CUSTOM_PASSWORD,
        FINGERPRINT,
        CARD;
    }

}
