/*
 * Gson-mapped wrapper that holds one reservation form under the JSON key form_json; the public
 * field is also reached through its getter and setter.
 */
package br.com.taldator.braletia.reservationManagment.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ReservationFormResultJson implements Serializable {

    @SerializedName("form_json")
    public ReservationFormJson formJson;

    public ReservationFormJson getFormJson() {
        return formJson;
    }

    public void setFormJson(ReservationFormJson formJson) {
        this.formJson = formJson;
    }

}
