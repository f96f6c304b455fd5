/*
 * Gson-mapped place carrying its id, name and permission list. equals and hashCode both use
 * exactly these three fields; a null name or list equals only null and hashes as 0.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PlacesAndPermissionsJson implements Serializable {

    /**
     * Static key string; Gson ignores static fields by default, so it is not part of the mapped
     * JSON.
     */
    public static String PLACES_AND_PERMISSIONS_JSON_FIELD = "places_and_permissions";

    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("permissions")
    public ArrayList<PermissionJson> permissions;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Requires the exact same class; a null argument or a subclass instance falls to the else
        // branch and returns false.
        if (null != o &&  PlacesAndPermissionsJson.class == o.getClass()){
            PlacesAndPermissionsJson permission = (PlacesAndPermissionsJson) o;
            if (id != permission.id){
                return false;
            }
            if (null != name ? !name.equals(permission.name) : permission.name != null){
                return false;
            }
            return permissions != null ? permissions.equals(permission.permissions) : permission.permissions == null;
        }
        else {
            return false;
        }
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<PermissionJson> getPermissions() {
        return permissions;
    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (null != name ? name.hashCode() : 0);
        // Example: id 7 with name and permissions null gives 7, then 31*7+0 = 217, then 31*217+0 =
        // 6727.
        result = 31 * result + (null != permissions ? permissions.hashCode() : 0);
        return result;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPermissions(ArrayList<PermissionJson> permissions) {
        this.permissions = permissions;
    }
}
