/*
 * Gson-mapped permission: its id, name, observations, area groups, access group, place id and
 * timezone. equals and hashCode are value-based over a subset of those fields. placeId takes part
 * in neither, so two permissions that differ only by place are equal.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PermissionJson implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("observations")
    private String observations;

    @SerializedName("areas_groups")
    private ArrayList<AreaGroupJson> areasGroups;

    @SerializedName("access_group")
    private AccessGroupJson accessGroup;

    @SerializedName("placeId")
    private long placeId;

    @SerializedName("timezone")
    private TimezoneJson timezone;

    /**
     * Requires the exact same class, so a subclass instance never equals a PermissionJson. It then
     * compares id, name, observations, areasGroups, accessGroup and timezone, with null equal only
     * to null. The list is compared element by element, in order, through each element's equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PermissionJson that = (PermissionJson) o;

        if (id != that.id) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (observations != null ? !observations.equals(that.observations) : that.observations != null)
            return false;
        if (areasGroups != null ? !areasGroups.equals(that.areasGroups) : that.areasGroups != null)
            return false;
        if (accessGroup != null ? !accessGroup.equals(that.accessGroup) : that.accessGroup != null)
            return false;
        return timezone != null ? timezone.equals(that.timezone) : that.timezone == null;
    }

    public AccessGroupJson getAccessGroup() {
        return accessGroup;
    }

    public ArrayList<AreaGroupJson> getAreasGroups() {
        return areasGroups;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getObservations() {
        return observations;
    }

    public long getPlaceId() {
        return placeId;
    }

    public TimezoneJson getTimezone() {
        return timezone;
    }

    /**
     * Uses the same fields as equals, so equal objects hash alike. The long id is folded by XORing
     * its high half into the low half; for example, id 0x100000002 gives 1 ^ 2 = 3. Each field's
     * hash is then mixed in with factor 31, with nulls counting as 0.
     */
    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (observations != null ? observations.hashCode() : 0);
        result = 31 * result + (areasGroups != null ? areasGroups.hashCode() : 0);
        result = 31 * result + (accessGroup != null ? accessGroup.hashCode() : 0);
        result = 31 * result + (timezone != null ? timezone.hashCode() : 0);
        return result;
    }

    public void setAccessGroup(AccessGroupJson accessGroup) {
        this.accessGroup = accessGroup;
    }

    public void setAreasGroups(ArrayList<AreaGroupJson> areasGroups) {
        this.areasGroups = areasGroups;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public void setPlaceId(long placeId) {
        this.placeId = placeId;
    }

    public void setTimezone(TimezoneJson timezone) {
        this.timezone = timezone;
    }
}
