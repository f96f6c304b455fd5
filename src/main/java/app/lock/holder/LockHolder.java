package app.lock.holder;

import records.Profile2;

/**
 * Holds one Profile2 record; the reference is fixed at construction.
 */
public final class LockHolder {
    
    public final Profile2 lock;

    public LockHolder(Profile2 lock) {
        this.lock = lock;
    }
}
