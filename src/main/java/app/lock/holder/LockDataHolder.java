package app.lock.holder;

import records.Profile2;

/**
 * Holds one Profile2 record; the reference is fixed at construction.
 */
public final class LockDataHolder {

    public final Profile2 lockData;

    public LockDataHolder(Profile2 lockData) {
        this.lockData = lockData;
    }
}
