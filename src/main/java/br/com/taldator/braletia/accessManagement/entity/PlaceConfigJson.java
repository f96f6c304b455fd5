/*
 * Gson-mapped place configuration: a name, an alias and a list of InviteTypeJson entries.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PlaceConfigJson implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("alias")
    private String alias;

    /**
     * The JSON key invite_types maps to invitesJsonList; the list is null when the key is missing.
     */
    @SerializedName("invite_types")
    private List<InviteTypeJson> invitesJsonList;

    public String getAlias() {
        return alias;
    }

    public List<InviteTypeJson> getInvitesJsonList() {
        return invitesJsonList;
    }

    public String getName() {
        return name;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setInvitesJsonList(List<InviteTypeJson> invitesJsonList) {
        this.invitesJsonList = invitesJsonList;
    }

    public void setName(String name) {
        this.name = name;
    }
}
