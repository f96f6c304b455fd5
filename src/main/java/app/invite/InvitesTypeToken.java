package app.invite;

import br.com.taldator.braletia.accessManagement.entity.PlacesAndInvitesJson;

import java.util.ArrayList;

/**
 * Its b value is passed as the target type when InvitesSyncCallback reads the invites field.
 */
class InvitesTypeToken extends e8.a_2<ArrayList<PlacesAndInvitesJson>> {
    public InvitesTypeToken() {}
}
