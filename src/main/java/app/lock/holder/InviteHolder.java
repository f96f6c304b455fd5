/*
 * Holds one InviteDataJson in a final field; the constructor stores it unchecked, even null.
 */
package app.lock.holder;

import br.com.taldator.braletia.accessManagement.entity.InviteDataJson;

public final class InviteHolder {

    public final InviteDataJson invite;

    public InviteHolder(InviteDataJson invite) {
        this.invite = invite;
    }
}
