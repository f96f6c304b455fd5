package app.realm;

/**
 * Accessors of {@link records.RealmAreaGroupId} (table RealmAreaGroupId),
 * named after the columns they read and write.
 */
public interface SequenceAccessor {
    long getAreaGroupId();
    void setAreaGroupId(long areaGroupId);
}
