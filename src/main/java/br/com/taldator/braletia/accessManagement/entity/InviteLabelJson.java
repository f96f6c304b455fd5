/*
 * Holds one invite label, an int internal code and a name, read from JSON by Gson. The static
 * strings hold the same key names as the annotations plus the "invite_labels" key, so a renamed
 * key must be changed in both places. No equals is defined, so two labels compare by identity.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class InviteLabelJson implements Serializable {
    public static String INTERNAL_CODE_JSON_FIELD = "internal_code";
    public static String INVITE_LABEL_JSON_FIELD = "invite_labels";
    public static String NAME_JSON_FIELD = "name";
    @SerializedName("internal_code")
    private int internalCode;
    @SerializedName("name")
    private String name;

    public int getInternalCode() {
        return internalCode;
    }

    public String getName() {
        return name;
    }

    public void setInternalCode(int internalCode) {
        this.internalCode = internalCode;
    }

    public void setName(String name) {
        this.name = name;
    }
}
