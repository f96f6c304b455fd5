package app.invite;

import br.com.taldator.braletia.accessManagement.entity.PlacesAndPermissionsJson;

import java.util.ArrayList;

/**
 * Its b value is passed as the target type when PermissionsSyncCallback reads the permissions
 * field.
 */
class PermissionsTypeToken extends e8.a_2<ArrayList<PlacesAndPermissionsJson>> {
    public PermissionsTypeToken() {}
}
