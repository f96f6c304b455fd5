package app.realm;

/**
 * Accessors of {@link records.FlagRecord} (table UserEmailRealm),
 * named after the columns they read and write.
 */
public interface FlagRecordAccessor {
    boolean isConfirmed();
    void setMainEmail(boolean mainEmail);
    Long getId();
    void setId(Long id);
    boolean isMainEmail();
    String getEmail();
    void setConfirmed(boolean confirmed);
    void setEmail(String email);
}
