/*
 * Gson-mapped, Serializable check-in settings: a check-in type string and three requirement flags.
 * It has accessors only.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CheckinJson implements Serializable {

    @SerializedName("checkin_type")
    private String checkinType;

    /**
     * The flags are boxed Booleans and stay null when absent from the payload. Using one directly
     * in an if statement unboxes it and throws NullPointerException on null.
     */
    @SerializedName("cpf_required")
    private Boolean cpfRequired;

    @SerializedName("photo_required")
    private Boolean photoRequired;

    @SerializedName("with_irs_validation")
    private Boolean withIrsValidation;

    public String getCheckinType() {
        return checkinType;
    }

    public void setCheckinType(String checkinType) {
        this.checkinType = checkinType;
    }

    public Boolean getCpfRequired() {
        return cpfRequired;
    }

    public void setCpfRequired(Boolean cpfRequired) {
        this.cpfRequired = cpfRequired;
    }

    public Boolean getPhotoRequired() {
        return photoRequired;
    }

    public void setPhotoRequired(Boolean photoRequired) {
        this.photoRequired = photoRequired;
    }

    public Boolean getWithIrsValidation() {
        return withIrsValidation;
    }

    public void setWithIrsValidation(Boolean withIrsValidation) {
        this.withIrsValidation = withIrsValidation;
    }
}
