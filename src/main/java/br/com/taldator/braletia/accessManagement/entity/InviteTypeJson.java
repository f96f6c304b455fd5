/*
 * Describes one invite type as delivered in JSON and bound by Gson: its id and label, a list of
 * area groups, a list of AvailableTimeJson entries, a CheckinJson and its date types as plain
 * strings. Accessors return the stored lists and objects themselves, so a caller that mutates a
 * returned list changes this object. No equals or hashCode is defined, so instances compare by
 * identity.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class InviteTypeJson implements Serializable {

    @SerializedName("areas_groups")
    private List<AreaGroupInviteJson> areasGroupJsonList;
    @SerializedName("available_time")
    private List<AvailableTimeJson> availableTimeJsonList;
    @SerializedName("checkin")
    private CheckinJson checkinJson;
    @SerializedName("date_types")
    private List<String> datesTypeJsonList;
    /**
     * Boxed, so it stays null when the "id" key is absent, as do the lists and the CheckinJson.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("label")
    private String label;

    public List<AreaGroupInviteJson> getAreasGroupJsonList() {
        return areasGroupJsonList;
    }

    public List<AvailableTimeJson> getAvailableTimeJsonList() {
        return availableTimeJsonList;
    }

    public CheckinJson getCheckinJson() {
        return checkinJson;
    }

    public List<String> getDatesTypeJsonList() {
        return datesTypeJsonList;
    }

    public Integer getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public void setAreasGroupJsonList(List<AreaGroupInviteJson> areasGroupJsonList) {
        this.areasGroupJsonList = areasGroupJsonList;
    }

    public void setAvailableTimeJsonList(List<AvailableTimeJson> availableTimeJsonList) {
        this.availableTimeJsonList = availableTimeJsonList;
    }

    public void setCheckinJson(CheckinJson checkinJson) {
        this.checkinJson = checkinJson;
    }

    public void setDatesTypeJsonList(List<String> datesTypeJsonList) {
        this.datesTypeJsonList = datesTypeJsonList;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
