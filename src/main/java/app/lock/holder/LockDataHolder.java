package app.lock.holder;

import records.PlaceRealm;

/**
 * Holds one PlaceRealm record; the reference is fixed at construction.
 */
public final class LockDataHolder {

    public final PlaceRealm lockData;

    public LockDataHolder(PlaceRealm lockData) {
        this.lockData = lockData;
    }
}
