package app.realm;

/**
 * Accessors of {@link records.RangeBounds} (table MonthlyTimeRealm),
 * named after the columns they read and write.
 */
public interface RangeBoundsAccessor {
    void setEventId(Long eventId);
    Long getEventId();
    Long getId();
    void setDayOfMonth(Integer dayOfMonth);
    Integer getWhichWeekday();
    Integer getWeekday();
    void setWhichWeekday(Integer whichWeekday);
    Long getStartTime();
    void setStartTime(Long startTime);
    Long getEndTime();
    boolean isWholeDay();
    void setWholeDay(boolean wholeDay);
    void setWeekday(Integer weekday);
    void setInviteId(Long inviteId);
    void setEndTime(Long endTime);
    Integer getDayOfMonth();
    Long getInviteId();
    void setId(Long id);
}
