package app.lock.holder;

import records.CheckinEntry;

/**
 * Holds one check-in entry; the reference is fixed at construction.
 */
public final class DeviceHolder {

    public final CheckinEntry device;

    public DeviceHolder(CheckinEntry device) {
        this.device = device;
    }
}
