package app.lock.holder;

import records.Group;

/**
 * Holds one group record; the reference is fixed at construction.
 */
public final class UserHolder {

    public final Group user;

    public UserHolder(Group user) {
        this.user = user;
    }
}
