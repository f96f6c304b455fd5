/*
 * Keeps one GuestJson reference that cannot be reassigned after construction.
 */
package app.lock.holder;

import br.com.taldator.braletia.accessManagement.entity.GuestJson;

public final class GuestHolder {

    public final GuestJson guest;

    public GuestHolder(GuestJson guest) {
        this.guest = guest;
    }
}
