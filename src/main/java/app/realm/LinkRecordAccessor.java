package app.realm;

/**
 * Accessors of {@link records.LinkRecord} (table WeeklyTimeRealm),
 * named after the columns they read and write.
 */
public interface LinkRecordAccessor {
    void setEndTime(Long endTime);
    Long getEndTime();
    Long getStartTime();
    void setWeekday(int weekday);
    int getWeekday();
    Long getId();
    void setId(Long id);
    Long getInviteId();
    boolean isWholeDay();
    void setWholeDay(boolean wholeDay);
    void setEventId(Long eventId);
    void setInviteId(Long inviteId);
    Long getEventId();
    void setStartTime(Long startTime);
}
