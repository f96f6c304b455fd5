/*
 * Bridges the shared realm migration callback to a MigrationHandler: on each call it wraps the
 * realm in a DynamicRealmImpl and passes both versions through unchanged.
 */
package app.realm;

import io.realm.internal.OsSharedRealm;

public final class MigrationAdapter implements OsSharedRealm.MigrationCallback {
    public final MigrationHandler handler;

    public MigrationAdapter(MigrationHandler migrationHandler) {
        this.handler = migrationHandler;
    }

    @Override
    public void onMigrationNeeded(OsSharedRealm realm, long oldVersion, long newVersion) {
        this.handler.migrate(new DynamicRealmImpl(realm), oldVersion, newVersion);
    }
}
