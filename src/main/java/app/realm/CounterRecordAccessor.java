package app.realm;

/**
 * Accessors of {@link records.CounterRecord} (table AreaRealm),
 * named after the columns they read and write.
 */
public interface CounterRecordAccessor {
    void setName(String name);
    String getName();
    long getId();
    void setId(long id);
    void setDone(boolean done);
    boolean isDone();
}
