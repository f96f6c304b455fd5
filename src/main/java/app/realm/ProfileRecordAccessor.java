package app.realm;

/**
 * Accessors of {@link records.ProfileRecord} (table TtlockGatewayRealm),
 * named after the columns they read and write.
 */
public interface ProfileRecordAccessor {
    void setMacAddress(String macAddress);
    void setOnline(Boolean online);
    void setName(String name);
    String getName();
    Integer getId();
    Long getPlaceId();
    void setAdvertiseName(String advertiseName);
    void setId(Integer id);
    String getAdvertiseName();
    void setPlaceId(Long placeId);
    Boolean isOnline();
    String getMacAddress();
}
