/*
 * Getter and setter pairs for one stored reservation row, filled by
 * ReservationListPresenter.toRecord from a server reply, with the place kept as a Gson JSON
 * string.
 */
package app.realm;

/**
 * Accessors of {@link records.TransferRecord} (table ReservationRealm),
 * named after the columns they read and write.
 */
public interface TransferRecordAccessor {
    Integer getCheckinAt();
    void setFloorDescription(String floorDescription);
    void setDescription(String description);
    Long getStartTime();
    /**
     * The alias is the value deleteLocalReservation matches to remove this row.
     */
    String getAlias();
    void setAlias(String alias);
    void setResponsibleId(Integer responsibleId);
    String getDescription();
    String getUnitAlias();
    void setCheckinQrcode(Integer checkinQrcode);
    void setCheckinAt(Integer checkinAt);
    void setStartTime(Long startTime);
    void setEndTime(Long endTime);
    Integer getCheckinTimeout();
    String getFloorDescription();
    Integer getResponsibleId();
    void setPlaceJson(String placeJson);
    /**
     * Holds the PlaceRealm that reloadReservations serialises once per place.
     */
    String getPlaceJson();
    Long getEndTime();
    Integer getCheckinQrcode();
    void setUnitAlias(String unitAlias);
    void setCheckinTimeout(Integer checkinTimeout);
}
