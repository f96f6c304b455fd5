/*
 * Gson wrapper whose single list field takes the JSON array under the key reservations, mapping
 * each element to ReservationJson.
 */
package br.com.taldator.braletia.reservationManagment.entity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ReservationsJson implements Serializable {

    /**
     * Same text as the key on the list field; Gson skips static fields, so it is never serialized.
     */
    public static String RESERVATIONS_JSON_FIELD = "reservations";

    @SerializedName("reservations")
    public List<ReservationJson> reservationsJsonList;

    public List<ReservationJson> getReservationsJsonList() {
        return reservationsJsonList;
    }

    public void setReservationsJsonList(List<ReservationJson> reservationsJsonList) {
        this.reservationsJsonList = reservationsJsonList;
    }

}
