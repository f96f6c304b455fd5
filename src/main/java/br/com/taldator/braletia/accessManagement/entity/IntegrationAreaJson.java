package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import z7.b_2;

/**
 * id and integrationType are primitives, so they read 0 when not set, never null.
 */
public class IntegrationAreaJson implements Serializable{

    @b_2("area_name")
    private String areaName;

    @b_2("id")
    private long id;

    @b_2("intg_type")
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
