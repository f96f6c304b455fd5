package app.realm;

/**
 * Accessors of {@link records.LabelRecord} (table AreaGroupInviteRealm),
 * named after the columns they read and write.
 */
public interface LabelRecordAccessor {
    void setName(String name);
    String getName();
    String getId();
    void setId(String id);
}
