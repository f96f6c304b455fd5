/*
 * Declares getters and setters for the columns of a stored permission. It holds a weekday string,
 * start and end times, a whole-day flag and a timezone kept as both id and name.
 */
package app.realm;

import io.realm.RealmList;
import records.RealmAreaGroupId;

/**
 * Accessors of {@link records.PermissionRealm} (table PermissionRealm),
 * named after the columns they read and write.
 */
public interface InvoiceAccessor {
    String getAccessGroupName();
    String getWeekdays();
    long getStartTime();
    long getEndTime();
    /**
     * Uses the same id-only RealmAreaGroupId entries that events use for their area groups.
     */
    void setAreas(RealmList<RealmAreaGroupId> areas);
    void setObservations(String observations);
    void setWeekdays(String weekdays);
    void setEndTime(long endTime);
    void setName(String name);
    String getName();
    long getId();
    /**
     * Boxed Long, so it can be null, while id, times and timezone id are primitives that default
     * to zero.
     */
    Long getPlaceId();
    void setId(long id);
    void setTimezoneId(long timezoneId);
    boolean isWholeDay();
    String getTimezoneName();
    void setAccessGroupName(String accessGroupName);
    void setTimezoneName(String timezoneName);
    void setStartTime(long startTime);
    RealmList<RealmAreaGroupId> getAreas();
    void setPlaceId(Long placeId);
    void setWholeDay(boolean wholeDay);
    String getObservations();
    long getTimezoneId();
}
