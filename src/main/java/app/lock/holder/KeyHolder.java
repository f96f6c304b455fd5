/*
 * Wraps one LockRecord in a final field fixed at construction.
 */
package app.lock.holder;

import app.scan.LockRecord;

public final class KeyHolder {

    public final LockRecord key;

    public KeyHolder(LockRecord key) {
        this.key = key;
    }
}
