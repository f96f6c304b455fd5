/*
 * Gson-mapped reservation settings: three permission flags and a token string. It defines no
 * equals or hashCode, so instances compare by identity.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ReservationJson implements Serializable {

    /**
     * These primitive booleans stay false when their keys are absent from the JSON, since Gson
     * leaves unmapped fields at their Java defaults.
     */
    @SerializedName("can_admin_reservations")
    public boolean canAdminReservations;
    @SerializedName("can_config_reservation_unit")
    public boolean canConfigReservationUnit;
    @SerializedName("can_create_reservations")
    public boolean canCreateReservations;
    /**
     * Null when the "token" key is missing or holds JSON null.
     */
    @SerializedName("token")
    public String token;

    public String getToken() {
        return token;
    }

    public boolean isCanAdminReservations() {
        return canAdminReservations;
    }

    public boolean isCanConfigReservationUnit() {
        return canConfigReservationUnit;
    }

    public boolean isCanCreateReservations() {
        return canCreateReservations;
    }

    public void setCanAdminReservations(boolean canAdminReservations) {
        this.canAdminReservations = canAdminReservations;
    }

    public void setCanConfigReservationUnit(boolean canConfigReservationUnit) {
        this.canConfigReservationUnit = canConfigReservationUnit;
    }

    public void setCanCreateReservations(boolean canCreateReservations) {
        this.canCreateReservations = canCreateReservations;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
