/*
 * Specializes SmartlockCredentialRealmProxy with String keys and adds no members of its own.
 */
package app.realm;

public final class StringKeyedMap<V> extends SmartlockCredentialRealmProxy<String, V> {
}
