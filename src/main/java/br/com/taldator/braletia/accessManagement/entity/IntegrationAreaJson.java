/*
 * Gson-mapped integration area with an id, an area name and an integer integration type read from
 * the "intg_type" key.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class IntegrationAreaJson implements Serializable{

    @SerializedName("area_name")
    private String areaName;

    @SerializedName("id")
    private long id;

    /**
     * Primitive int, so a missing "intg_type" key reads as 0, just as a missing id reads as 0L.
     */
    @SerializedName("intg_type")
    private int integrationType;

    public String getAreaName() {
        return areaName;
    }

    public long getId() {
        return id;
    }

    public int getIntegrationType() {
        return integrationType;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntegrationType(int integrationType) {
        this.integrationType = integrationType;
    }
}
