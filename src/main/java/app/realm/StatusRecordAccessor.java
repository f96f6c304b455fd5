package app.realm;

/**
 * Accessors of {@link records.StatusRecord} (table CreatedInviteAreaRealm),
 * named after the columns they read and write.
 */
public interface StatusRecordAccessor {
    void setName(String name);
    String getName();
    Integer getId();
    void setId(Integer id);
    void setFreeAccess(Boolean freeAccess);
    Boolean isRestricted();
    Boolean isFreeAccess();
    void setRestricted(Boolean restricted);
}
