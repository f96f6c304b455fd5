package br.com.taldator.braletia.reservationManagment.entity;

import java.io.Serializable;

import k7.b;

/**
 * Boxed fields: each may be null, and unboxing a null one throws NullPointerException.
 */
public class ReservationJson implements Serializable {

    /**
     * Integer, while the two timestamps are Long. Integer.equals(Long) is false even for equal
     * values (5 vs 5L), so compare unboxed, e.g. checkinAt.longValue() == startTimestamp.
     */
    @b("checkin_at")
    public Integer checkinAt;
    /**
     * Integer here, whereas ReservableUnitJson types checkin_qrcode as Boolean.
     */
    @b("checkin_qrcode")
    public Integer checkinQrcode;
    @b("checkin_timeout")
    public Integer checkinTimeout;
    /**
     * Long holds values beyond the Integer limit of 2,147,483,647; casting these to int silently
     * truncates. Nothing checks that start comes before end.
     */
    @b("end_timestamp")
    public Long endTimestamp;
    @b("reservable_unit_alias")
    public String reservableUnitAlias;
    @b("reservable_unit_floor_description")
    public String reservableUnitFloorDescription;
    @b("reservable_unit_name")
    public String reservableUnitName;
    @b("reservation_alias")
    public String reservationAlias;
    @b("responsible_id")
    public Integer responsibleId;
    @b("start_timestamp")
    public Long startTimestamp;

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
