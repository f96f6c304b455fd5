/*
 * Wraps one LockInfo in a final field assigned only by the constructor.
 */
package app.lock.holder;

import app.scan.LockInfo;

public final class SessionHolder {

    public final LockInfo session;

    public SessionHolder(LockInfo session) {
        this.session = session;
    }
}
