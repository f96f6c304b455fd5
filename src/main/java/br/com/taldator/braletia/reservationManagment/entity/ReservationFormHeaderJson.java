package br.com.taldator.braletia.reservationManagment.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Header of a dynamic reservation form; its title is shown above the form.
 */
public class ReservationFormHeaderJson implements Serializable {
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
