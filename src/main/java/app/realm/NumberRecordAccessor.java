package app.realm;

/**
 * Accessors of {@link records.NumberRecord} (table ExtendedPeriodRealm),
 * named after the columns they read and write.
 */
public interface NumberRecordAccessor {
    Long getEndDatetime();
    void setStartDatetime(Long startDatetime);
    Long getId();
    void setEndDatetime(Long endDatetime);
    Long getStartDatetime();
    void setId(Long id);
    Long getInviteId();
    boolean isWholeDay();
    void setWholeDay(boolean wholeDay);
    void setEventId(Long eventId);
    void setInviteId(Long inviteId);
    Long getEventId();
}
