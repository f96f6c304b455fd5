package app.realm;

/**
 * Accessors of {@link records.TitleRecord} (table InviteDataRealm),
 * named after the columns they read and write.
 */
public interface TitleRecordAccessor {
    void setGuestData(String guestData);
    String getAlias();
    String getGuestData();
    void setAlias(String alias);
}
