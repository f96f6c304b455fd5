/*
 * Gson-mapped, Serializable area group record: id, name, owning place id, an invite permission, a
 * default flag and its list of areas. equals and hashCode use the five scalar fields and leave out
 * the area list. Two groups with the same id, name, place and flags are therefore equal even when
 * their areas differ.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class AreaGroupJson implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    /**
     * Unlike the other fields, this JSON key is camelCase, so the payload must use "placeId"
     * exactly.
     */
    @SerializedName("placeId")
    private long placeId;

    @SerializedName("can_invite")
    private boolean canInvite;

    /**
     * "default" is a Java keyword, so the JSON key is mapped onto a field with a different name.
     */
    @SerializedName("default")
    private boolean defaultInfo;

    /**
     * Null when the payload has no "areas" key, and ignored by equals and hashCode.
     */
    @SerializedName("areas")
    private ArrayList<AreaJson> areaJsons;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPlaceId() {
        return placeId;
    }

    public void setPlaceId(long placeId) {
        this.placeId = placeId;
    }

    public boolean isCanInvite() {
        return canInvite;
    }

    public void setCanInvite(boolean canInvite) {
        this.canInvite = canInvite;
    }

    public boolean isDefaultInfo() {
        return defaultInfo;
    }

    public void setDefaultInfo(boolean defaultInfo) {
        this.defaultInfo = defaultInfo;
    }

    public ArrayList<AreaJson> getAreaJsons() {
        return areaJsons;
    }

    public void setAreaJsons(ArrayList<AreaJson> areaJsons) {
        this.areaJsons = areaJsons;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AreaGroupJson that = (AreaGroupJson) o;

        if (id != that.id) return false;
        if (placeId != that.placeId) return false;
        if (canInvite != that.canInvite) return false;
        if (defaultInfo != that.defaultInfo) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        // The place id is folded into 32 bits the same way as the id, by XORing its upper and
        // lower halves.
        result = 31 * result + (int) (placeId ^ (placeId >>> 32));
        result = 31 * result + (canInvite ? 1 : 0);
        result = 31 * result + (defaultInfo ? 1 : 0);
        return result;
    }
}
