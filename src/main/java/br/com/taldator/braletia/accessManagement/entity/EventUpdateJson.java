/*
 * Gson-mapped update body with an event name and the ids of its area groups as strings. Under
 * Gson's default settings, a null field is left out of the JSON.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EventUpdateJson implements Serializable {

    @SerializedName("areas_group_ids")
    private List<String> areasGroupIds;

    @SerializedName("name")
    private String name;

    public List<String> getAreasGroupIds() {
        return areasGroupIds;
    }

    public String getName() {
        return name;
    }

    public void setAreasGroupIds(List<String> areasGroupIds) {
        this.areasGroupIds = areasGroupIds;
    }

    public void setName(String name) {
        this.name = name;
    }
}
