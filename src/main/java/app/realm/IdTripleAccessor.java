package app.realm;

/**
 * Accessors of {@link records.OneDayRealm} (table OneDayRealm),
 * named after the columns they read and write.
 */
public interface IdTripleAccessor {
    void setEndTime(Long endTime);
    Long getEndTime();
    Long getStartTime();
    Long getId();
    void setId(Long id);
    Long getInviteId();
    boolean isWholeDay();
    void setDate(Long date);
    Long getDate();
    void setWholeDay(boolean wholeDay);
    void setEventId(Long eventId);
    void setInviteId(Long inviteId);
    Long getEventId();
    void setStartTime(Long startTime);
}
