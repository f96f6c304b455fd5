package app.lock.holder;

import records.PlaceRealm;

/**
 * Holds one PlaceRealm record; the reference is fixed at construction.
 */
public final class LockHolder {
    
    public final PlaceRealm lock;

    public LockHolder(PlaceRealm lock) {
        this.lock = lock;
    }
}
