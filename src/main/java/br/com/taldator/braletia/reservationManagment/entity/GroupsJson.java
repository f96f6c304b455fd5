/*
 * Wraps the list of unit groups found under the key reservation_units_groups. Gson fills the list,
 * which stays null when the key is absent.
 */
package br.com.taldator.braletia.reservationManagment.entity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Response of GET ru/units_groups: the reservation unit groups of a place.
 */
public class GroupsJson implements Serializable {

    /**
     * Holds the same text as the key on the list below; it is static but not final, so it can be
     * reassigned.
     */
    public static String RESERVATION_UNITS_GROUPS_JSON_FIELD = "reservation_units_groups";

    @SerializedName("reservation_units_groups")
    private List<GroupJson> groupJsonList;

    public List<GroupJson> getGroupJsonList() {
        return groupJsonList;
    }

    public void setGroupJsonList(List<GroupJson> groupJsonList) {
        this.groupJsonList = groupJsonList;
    }
}
