/*
 * Getter and setter pairs for one stored smart-lock credential row: a MAC, a token, and a schedule
 * made of start and end hour, minutes and Unix timestamp, a date type and weekdays.
 */
package app.realm;

/**
 * Accessors of {@link records.SmartlockCredentialRealm} (table SmartlockCredentialRealm),
 * named after the columns they read and write.
 */
public interface MetricsAccessor {
    String getMac();
    void setMac(String mac);
    void setStartHour(Integer startHour);
    void setStartMinutes(Integer startMinutes);
    void setStartUnixTimestamp(Integer startUnixTimestamp);
    /**
     * The schedule values are boxed Integer, so any of them may be null and must be checked before
     * unboxing.
     */
    Integer getEndUnixTimestamp();
    void setDateType(Integer dateType);
    void setEndMinutes(Integer endMinutes);
    void setEndHour(Integer endHour);
    Integer getDateType();
    Integer getStartHour();
    void setToken(String token);
    void setWeekdays(Integer weekdays);
    String getToken();
    Integer getEndMinutes();
    void setEndUnixTimestamp(Integer endUnixTimestamp);
    Integer getEndHour();
    Integer getStartMinutes();
    Integer getStartUnixTimestamp();
    Integer getWeekdays();
}
