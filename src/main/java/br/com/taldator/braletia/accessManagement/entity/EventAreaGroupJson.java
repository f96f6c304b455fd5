package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.List;

import z7.b_2;

/**
 * Every field is boxed, so any of them reads null when the key is absent rather than false or 0.
 */
public class EventAreaGroupJson implements Serializable {

    @b_2("alias")
    private String alias;

    /**
     * The field cannot be named default, a Java reserved word, so the key is mapped to
     * areaDefault.
     */
    @b_2("default")
    private Boolean areaDefault;

    @b_2("areas")
    private List<EventAreaJson> areas;

    @b_2("block_credential_sharing")
    private Boolean blockCredentialSharing;

    @b_2("dashboard_monitoring")
    private Boolean dashboardMonitoring;

    @b_2("deleted_at")
    private Long deletedAt;

    /**
     * Integer here, while EventUpdateJson carries group ids as strings.
     */
    @b_2("id")
    private Integer id;

    @b_2("name")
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
