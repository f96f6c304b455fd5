package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * An area group an invite type may open, as listed in the place config.
 */
public class AreaGroupInviteJson implements Serializable {

    @SerializedName("alias")
    private String alias;

    @SerializedName("name")
    private String name;

    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setName(String name) {
        this.name = name;
    }
}
