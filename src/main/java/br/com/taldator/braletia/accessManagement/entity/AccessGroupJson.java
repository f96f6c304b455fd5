/*
 * Gson-mapped, Serializable access group record with an id, a name and two permission flags, each
 * under its snake_case JSON key. equals compares all four fields, and two null names count as
 * equal. hashCode mixes the same four fields, so equal objects hash alike.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AccessGroupJson implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("can_invite")
    private boolean canInvite;

    @SerializedName("can_create_event")
    private boolean canCreateEvent;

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

    public boolean isCanInvite() {
        return canInvite;
    }

    public void setCanInvite(boolean canInvite) {
        this.canInvite = canInvite;
    }

    public boolean isCanCreateEvent() {
        return canCreateEvent;
    }

    public void setCanCreateEvent(boolean canCreateEvent) {
        this.canCreateEvent = canCreateEvent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccessGroupJson that = (AccessGroupJson) o;

        if (id != that.id) return false;
        if (canInvite != that.canInvite) return false;
        if (canCreateEvent != that.canCreateEvent) return false;
        // Handles a null name on either side: two nulls are equal, and null against a non-null
        // name is not.
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves. For example, id
        // 4294967301 (2^32 + 5) gives 1 for the high half, and 5 ^ 1 = 4.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        // Each flag adds 1 or 0 after the running total is multiplied by 31, so swapping the two
        // flags changes the hash.
        result = 31 * result + (canInvite ? 1 : 0);
        result = 31 * result + (canCreateEvent ? 1 : 0);
        return result;
    }
}
