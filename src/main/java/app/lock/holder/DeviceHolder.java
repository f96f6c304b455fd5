/*
 * Wraps one InviteTypeRealm in a final field set only by the constructor.
 */
package app.lock.holder;

import records.InviteTypeRealm;

public final class DeviceHolder {

    public final InviteTypeRealm device;

    public DeviceHolder(InviteTypeRealm device) {
        this.device = device;
    }
}
