/*
 * Stand-in for Realm (io.realm), whose native code cannot load on the JVM: an in-memory object
 * store with only the members this app calls. Base class of the stored model classes.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
}
