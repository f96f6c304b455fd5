/*
 * Stand-in for Realm (io.realm), whose native code cannot load on the JVM. What a RealmMigration
 * works on: here it holds only the schema, which a migration edits by class and field names. The
 * stand-in stores start empty at the configured version, so Realm itself never opens one.
 */
package io.realm;

public class DynamicRealm {
    private final RealmConfiguration configuration;
    private final RealmSchema schema = new RealmSchema();

    private DynamicRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /** @return a dynamic realm with an empty schema, to run a migration on by hand. */
    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
