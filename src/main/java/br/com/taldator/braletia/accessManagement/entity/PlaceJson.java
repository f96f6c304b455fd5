/*
 * Gson-mapped place: id, name, area groups, role, reservation, invite permission flags and ttlock
 * fields, plus a UI-only expansion flag. equals and hashCode cover only id, name, areasGroups and
 * canSeeBlockUnities. Two places that differ only in role, reservation, invite flags, ttlock
 * fields or expansion state are therefore equal.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PlaceJson implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("areas_groups")
    private ArrayList<AreaGroupJson> areasGroups;

    /**
     * Filled from the JSON key role_name, not from a key named after the field.
     */
    @SerializedName("role_name")
    private String userRole;

    @SerializedName("reservation")
    private ReservationJson reservation;

    /**
     * The boolean flags are primitives, so a missing key reads as false.
     */
    @SerializedName("can_see_block_unisties")
    private boolean canSeeBlockUnities;

    @SerializedName("have_invites_control")
    private boolean haveInvitesControl;

    @SerializedName("can_invite_any_date")
    private boolean canInviteAnyDate;

    @SerializedName("ttlock_user_id")
    private String ttlockUserId;

    @SerializedName("ttlock_md5_password")
    private String ttlockMd5Password;

    /**
     * Has no SerializedName mapping. It holds list expansion state only.
     */
    private boolean isExpanded;

    /**
     * Requires the exact same class, then checks the primitive id and canSeeBlockUnities before
     * the null-aware name check and the in-order comparison of areasGroups.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlaceJson placeJson = (PlaceJson) o;

        if (id != placeJson.id) return false;
        if (canSeeBlockUnities != placeJson.canSeeBlockUnities) return false;
        if (name != null ? !name.equals(placeJson.name) : placeJson.name != null) return false;
        return areasGroups != null ? areasGroups.equals(placeJson.areasGroups) : placeJson.areasGroups == null;
    }

    public ArrayList<AreaGroupJson> getAreasGroups() {
        return areasGroups;
    }

    public long getId() {
        return id;
    }

    public boolean getIsExpanded() {
        return isExpanded;
    }

    public String getName() {
        return name;
    }

    public ReservationJson getReservation() {
        return reservation;
    }

    public String getTtlockMd5Password() {
        return ttlockMd5Password;
    }

    public String getTtlockUserId() {
        return ttlockUserId;
    }

    public String getUserRole() {
        return userRole;
    }

    /**
     * Mixes the same four fields as equals with factor 31, counting nulls as 0 and the flag as 1
     * or 0. For example, id 5 with a null name, a null list and the flag true gives 5, then 155,
     * then 4805, and finally 31*4805+1 = 148956.
     */
    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (areasGroups != null ? areasGroups.hashCode() : 0);
        result = 31 * result + (canSeeBlockUnities ? 1 : 0);
        return result;
    }

    public boolean isCanInviteAnyDate() {
        return canInviteAnyDate;
    }

    public boolean isCanSeeBlockUnities() {
        return canSeeBlockUnities;
    }

    public boolean isHaveInvitesControl() {
        return haveInvitesControl;
    }

    public void setAreasGroups(ArrayList<AreaGroupJson> areasGroups) {
        this.areasGroups = areasGroups;
    }

    public void setCanInviteAnyDate(boolean canInviteAnyDate) {
        this.canInviteAnyDate = canInviteAnyDate;
    }

    public void setCanSeeBlockUnities(boolean canSeeBlockUnities) {
        this.canSeeBlockUnities = canSeeBlockUnities;
    }

    public void setHaveInvitesControl(boolean haveInvitesControl) {
        this.haveInvitesControl = haveInvitesControl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReservation(ReservationJson reservation) {
        this.reservation = reservation;
    }

    public void setTtlockMd5Password(String ttlockMd5Password) {
        this.ttlockMd5Password = ttlockMd5Password;
    }

    public void setTtlockUserId(String ttlockUserId) {
        this.ttlockUserId = ttlockUserId;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }
}
