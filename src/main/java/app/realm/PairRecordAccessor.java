package app.realm;

/**
 * Accessors of {@link records.PairRecord} (table AvailableTimeRealm),
 * named after the columns they read and write.
 */
public interface PairRecordAccessor {
    void setWholeDay(boolean wholeDay);
    Long getStartTime();
    void setWeekdays(String weekdays);
    boolean isWholeDay();
    void setEndTime(Long endTime);
    Long getEndTime();
    void setStartTime(Long startTime);
    String getWeekdays();
}
