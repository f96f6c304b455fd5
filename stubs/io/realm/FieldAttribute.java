/*
 * Stand-in for Realm (io.realm), whose native code cannot load on the JVM: the attributes a schema
 * field may get in a migration.
 */
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
