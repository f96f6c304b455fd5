/*
 * Gson-mapped invite entry with an alias and nested guest data, identified by its alias alone.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class InviteDataJson implements Serializable {

    @SerializedName("alias")
    private String alias;

    @SerializedName("guest_data")
    private InviteGuestDataJson guestData;

    /**
     * Only alias is compared, so two invites with the same alias but different guestData are
     * equal, and two null aliases are equal too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InviteDataJson that = (InviteDataJson) o;
        return Objects.equals(alias, that.alias);
    }

    public String getAlias() {
        return alias;
    }

    public InviteGuestDataJson getGuestData() {
        return guestData;
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps alias in an array, giving 31 + alias.hashCode(), or 31 for a null
        // alias.
        return Objects.hash(alias);
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setGuestData(InviteGuestDataJson guestData) {
        this.guestData = guestData;
    }
}
