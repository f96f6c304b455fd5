/*
 * Declares getters and setters for the columns of a stored smart lock. Apart from the string
 * columns, every value is boxed (Boolean, Integer or Long), so each can be null.
 */
package app.realm;

/**
 * Accessors of {@link records.ExtendedRecord} (table TtlockSmartlockRealm),
 * named after the columns they read and write.
 */
public interface ExtendedRecordAccessor {
    void setMacAddress(String macAddress);
    /**
     * Boxed Boolean; unboxing a null value, as in an if test, throws NullPointerException.
     */
    void setCanOpenRemote(Boolean canOpenRemote);
    void setOnline(Boolean online);
    Boolean isCanOpenRemote();
    Boolean isCanSetupPlace();
    void setName(String name);
    String getName();
    void setCanSetupPlace(Boolean canSetupPlace);
    Integer getId();
    Long getPlaceId();
    Integer getAlias();
    void setAdvertiseName(String advertiseName);
    /**
     * Lock data, MAC address and advertise name are all kept as strings.
     */
    String getLockData();
    void setId(Integer id);
    String getAdvertiseName();
    void setPlaceId(Long placeId);
    void setAlias(Integer alias);
    Boolean isOnline();
    String getMacAddress();
    void setLockData(String lockData);
}
