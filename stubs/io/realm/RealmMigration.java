/*
 * Stand-in for Realm (io.realm), whose native code cannot load on the JVM. The stand-in stores start
 * empty at the configured schema version, so Realm never calls a migration; it is kept in the
 * configuration and can be run on a DynamicRealm by hand.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
