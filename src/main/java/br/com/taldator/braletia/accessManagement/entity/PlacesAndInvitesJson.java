/*
 * Gson-mapped place with an id, a name, its invites and a "times_string" text value. Equality and
 * hashing use id, name and the invite list only, so two objects that differ only in timesString
 * compare equal.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PlacesAndInvitesJson implements Serializable {

    public static String PLACES_AND_INVITES_JSON_FIELD = "places_and_invites";

    @SerializedName("id")
    public long id;
    @SerializedName("invites")
    public ArrayList<InviteJson> invites;
    @SerializedName("name")
    public String name;
    /**
     * No getter or setter is declared, so this is filled by Gson through reflection or read and
     * written directly as a public field.
     */
    @SerializedName("times_string")
    public String timesString;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Compares classes with getClass, so subclass instances never compare equal, and a null
        // argument goes to the else branch.
        if (null != o &&  PlacesAndInvitesJson.class == o.getClass()){
            PlacesAndInvitesJson PlacesAndInvites = (PlacesAndInvitesJson) o;
            if (id != PlacesAndInvites.id){
                return false;
            }
            if (null != name ? !name.equals(PlacesAndInvites.name) : PlacesAndInvites.name != null){
                return false;
            }
            return invites != null ? invites.equals(PlacesAndInvites.invites) : PlacesAndInvites.invites == null;
        }
        else {
            return false;
        }
    }

    public long getId() {
        return id;
    }

    public ArrayList<InviteJson> getInvites() {
        return invites;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Same id folding as the other entities: the upper and lower 32 bits are XORed, then name
        // and invites hashes are added in with a multiplier of 31, and null fields contribute 0.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (null != name ? name.hashCode() : 0);
        result = 31 * result + (null != invites ? invites.hashCode() : 0);
        return result;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvites(ArrayList<InviteJson> invites) {
        this.invites = invites;
    }

    public void setName(String name) {
        this.name = name;
    }
}
