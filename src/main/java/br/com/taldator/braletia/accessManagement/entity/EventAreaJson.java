package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import z7.b_2;

/**
 * All fields are boxed, so callers must handle null for freeAccess and restricted rather than
 * assume false.
 */
public class EventAreaJson implements Serializable {

    @b_2("free_access")
    private Boolean freeAccess;

    @b_2("id")
    private Integer id;

    @b_2("name")
    private String name;

    @b_2("restricted")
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
