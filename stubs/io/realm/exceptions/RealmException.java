/*
 * Stand-in for Realm (io.realm), whose native code cannot load on the JVM: the general error of the
 * in-memory store.
 */
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
