/*
 * Gson-mapped single area inside an EventAreaGroupJson, with an id, a name and two access flags.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class EventAreaJson implements Serializable {

    /**
     * Both flags are boxed Booleans. Code that reads them has to handle null, for instance with
     * Boolean.TRUE.equals(getFreeAccess()), because auto-unboxing a null throws
     * NullPointerException.
     */
    @SerializedName("free_access")
    private Boolean freeAccess;

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("restricted")
    private Boolean restricted;

    public Boolean getFreeAccess() {
        return freeAccess;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getRestricted() {
        return restricted;
    }

    public void setFreeAccess(Boolean freeAccess) {
        this.freeAccess = freeAccess;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRestricted(Boolean restricted) {
        this.restricted = restricted;
    }
}
