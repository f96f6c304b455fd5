package app.realm;

/**
 * Accessors of {@link records.IndexRecord} (table InviteLabelRealm),
 * named after the columns they read and write.
 */
public interface IndexRecordAccessor {
    String getText();
    void setInternalCode(int internalCode);
    int getInternalCode();
    void setText(String text);
}
