/*
 * Stand-in for Realm (io.realm), whose native code cannot load on the JVM: an in-memory object
 * store with only the members this app calls. RealmModel marks a class that can be stored.
 */
package io.realm;

public interface RealmModel {
}
