/*
 * Subclass that keeps ArrayList<PlacesAndInvitesJson> as a runtime type for Gson deserialisation.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.entity.PlacesAndInvitesJson;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class InvitesTypeToken extends TypeToken<ArrayList<PlacesAndInvitesJson>> {
    public InvitesTypeToken() {}
}
