package br.com.taldator.braletia.reservationManagment.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped pair of a reservation alias and a unit QR code text, read from and written to the
 * keys reservation_alias and unit_qrcode through plain accessors.
 */
public class CheckinUnitJson implements Serializable {

    @SerializedName("reservation_alias")
    private String reservationAlias;

    @SerializedName("unit_qrcode")
    private String unitQrcode;

    public String getReservationAlias() {
        return reservationAlias;
    }

    public String getUnitQrcode() {
        return unitQrcode;
    }

    public void setReservationAlias(String reservationAlias) {
        this.reservationAlias = reservationAlias;
    }

    public void setUnitQrcode(String unitQrcode) {
        this.unitQrcode = unitQrcode;
    }
}
