/*
 * Subclass that keeps ArrayList<PlacesAndPermissionsJson> as a runtime type for Gson
 * deserialisation.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.entity.PlacesAndPermissionsJson;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class PermissionsTypeToken extends TypeToken<ArrayList<PlacesAndPermissionsJson>> {
    public PermissionsTypeToken() {}
}
