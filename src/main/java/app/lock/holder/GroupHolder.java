/*
 * Wraps one DetailRecord in a final field the constructor assigns once.
 */
package app.lock.holder;

import records.DetailRecord;

public final class GroupHolder {

    public final DetailRecord group;

    public GroupHolder(DetailRecord group) {
        this.group = group;
    }
}
