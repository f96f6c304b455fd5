/*
 * Keeps one GuestJson in a final field; the constructor stores it unchecked, even null.
 */
package app.lock.holder;

import br.com.taldator.braletia.accessManagement.entity.GuestJson;

public final class GuestDataHolder {

    public final GuestJson guestData;

    public GuestDataHolder(GuestJson guestData) {
        this.guestData = guestData;
    }
}
