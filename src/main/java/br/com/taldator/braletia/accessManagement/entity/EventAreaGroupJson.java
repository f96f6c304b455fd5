/*
 * Gson-mapped group of event areas with an id, a name, an alias, a nested list of EventAreaJson
 * and optional flags. Every flag and number is boxed, so each reads as null when its key is absent
 * rather than as false or 0.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EventAreaGroupJson implements Serializable {

    @SerializedName("alias")
    private String alias;

    /**
     * "default" is a reserved word in Java, so the field takes another name and SerializedName
     * links it to the JSON key.
     */
    @SerializedName("default")
    private Boolean areaDefault;

    @SerializedName("areas")
    private List<EventAreaJson> areas;

    @SerializedName("block_credential_sharing")
    private Boolean blockCredentialSharing;

    @SerializedName("dashboard_monitoring")
    private Boolean dashboardMonitoring;

    /**
     * Stored as given with no conversion; null when the key is absent.
     */
    @SerializedName("deleted_at")
    private Long deletedAt;

    /**
     * Integer here, whereas EventUpdateJson sends areas_group_ids as strings, so building an
     * update from these groups needs a conversion to String.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    public String getAlias() {
        return alias;
    }

    public Boolean getAreaDefault() {
        return areaDefault;
    }

    public List<EventAreaJson> getAreas() {
        return areas;
    }

    public Boolean getBlockCredentialSharing() {
        return blockCredentialSharing;
    }

    public Boolean getDashboardMonitoring() {
        return dashboardMonitoring;
    }

    public Long getDeletedAt() {
        return deletedAt;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAreaDefault(Boolean areaDefault) {
        this.areaDefault = areaDefault;
    }

    public void setAreas(List<EventAreaJson> areas) {
        this.areas = areas;
    }

    public void setBlockCredentialSharing(Boolean blockCredentialSharing) {
        this.blockCredentialSharing = blockCredentialSharing;
    }

    public void setDashboardMonitoring(Boolean dashboardMonitoring) {
        this.dashboardMonitoring = dashboardMonitoring;
    }

    public void setDeletedAt(Long deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
