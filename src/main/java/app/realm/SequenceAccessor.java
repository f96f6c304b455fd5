package app.realm;

/**
 * Accessors of {@link records.Sequence} (table RealmAreaGroupId),
 * named after the columns they read and write.
 */
public interface SequenceAccessor {
    long getAreaGroupId();
    void setAreaGroupId(long areaGroupId);
}
