/*
 * Gson data holder that pairs a list of reservable units, read from the key available_units, with
 * three Integer fields bound to limit, offset and total_records. Absent keys leave their fields
 * null.
 */
package br.com.taldator.braletia.reservationManagment.entity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ReservationUnitJson implements Serializable {

    public static String RESERVABLE_UNIT_JSON_FIELD = "available_units";

    @SerializedName("limit")
    public Integer limit;
    @SerializedName("offset")
    public Integer offset;
    @SerializedName("available_units")
    public List<ReservableUnitJson> reservableUnits;
    @SerializedName("total_records")
    public Integer totalRecords;

    public Integer getLimit() {
        return limit;
    }

    public Integer getOffset() {
        return offset;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it alter this object.
     */
    public List<ReservableUnitJson> getReservableUnits() {
        return reservableUnits;
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setReservableUnits(List<ReservableUnitJson> reservableUnits) {
        this.reservableUnits = reservableUnits;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

}
