/*
 * Gson data holder for one reservation record in JSON form. Each public field is bound to a
 * snake_case key by @SerializedName, and the getters and setters pass values straight through with
 * no checks or conversion. The fields are boxed types, so a key missing from the JSON leaves its
 * field null rather than zero, and callers that unbox them must test for null first.
 */
package br.com.taldator.braletia.reservationManagment.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ReservationJson implements Serializable {

    /**
     * The three check-in values are Integer, unlike the two Long timestamps; a JSON number outside
     * the 32-bit range makes Gson's parse fail here.
     */
    @SerializedName("checkin_at")
    public Integer checkinAt;
    @SerializedName("checkin_qrcode")
    public Integer checkinQrcode;
    @SerializedName("checkin_timeout")
    public Integer checkinTimeout;
    /**
     * Held as Long, so values beyond the 32-bit range still parse; nothing in this class orders it
     * against startTimestamp.
     */
    @SerializedName("end_timestamp")
    public Long endTimestamp;
    /**
     * The alias, floor description and name strings are stored exactly as given: an absent key
     * leaves null, and an empty string stays empty.
     */
    @SerializedName("reservable_unit_alias")
    public String reservableUnitAlias;
    @SerializedName("reservable_unit_floor_description")
    public String reservableUnitFloorDescription;
    @SerializedName("reservable_unit_name")
    public String reservableUnitName;
    @SerializedName("reservation_alias")
    public String reservationAlias;
    /**
     * An Integer, so it is null when the key is absent, distinct from an id of zero.
     */
    @SerializedName("responsible_id")
    public Integer responsibleId;
    @SerializedName("start_timestamp")
    public Long startTimestamp;

    /**
     * Accessors return the stored reference itself, so a getter sees every later setter call or
     * direct write to the public field.
     */
    public Integer getCheckinAt() {
        return checkinAt;
    }

    public Integer getCheckinQrcode() {
        return checkinQrcode;
    }

    public Integer getCheckinTimeout() {
        return checkinTimeout;
    }

    public Long getEndTimestamp() {
        return endTimestamp;
    }

    public String getReservableUnitAlias() {
        return reservableUnitAlias;
    }

    public String getReservableUnitFloorDescription() {
        return reservableUnitFloorDescription;
    }

    public String getReservableUnitName() {
        return reservableUnitName;
    }

    public String getReservationAlias() {
        return reservationAlias;
    }

    public Integer getResponsibleId() {
        return responsibleId;
    }

    public Long getStartTimestamp() {
        return startTimestamp;
    }

    /**
     * Setters accept null or any value and overwrite the field without validation.
     */
    public void setCheckinAt(Integer checkinAt) {
        this.checkinAt = checkinAt;
    }

    public void setCheckinQrcode(Integer checkinQrcode) {
        this.checkinQrcode = checkinQrcode;
    }

    public void setCheckinTimeout(Integer checkinTimeout) {
        this.checkinTimeout = checkinTimeout;
    }

    public void setEndTimestamp(Long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setReservableUnitAlias(String reservableUnitAlias) {
        this.reservableUnitAlias = reservableUnitAlias;
    }

    public void setReservableUnitFloorDescription(String reservableUnitFloorDescription) {
        this.reservableUnitFloorDescription = reservableUnitFloorDescription;
    }

    public void setReservableUnitName(String reservableUnitName) {
        this.reservableUnitName = reservableUnitName;
    }

    public void setReservationAlias(String reservationAlias) {
        this.reservationAlias = reservationAlias;
    }

    public void setResponsibleId(Integer responsibleId) {
        this.responsibleId = responsibleId;
    }

    public void setStartTimestamp(Long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

}
