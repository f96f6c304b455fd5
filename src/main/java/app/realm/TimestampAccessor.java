/*
 * Accessors for five boxed Long time fields (created, modified, start, end, deadline), which may
 * be null, and a primitive int version and dirty flag, which cannot.
 */
package app.realm;

public interface TimestampAccessor {
    public abstract Long getCreatedAt();
    public abstract void setCreatedAt(Long createdAt);

    public abstract Long getModifiedAt();
    public abstract void setModifiedAt(Long modifiedAt);

    public abstract Long getStartTime();
    public abstract void setStartTime(Long startTime);

    public abstract Long getEndTime();
    public abstract void setEndTime(Long endTime);

    public abstract Long getDeadline();
    public abstract void setDeadline(Long deadline);

    public abstract int getVersion();
    public abstract void setVersion(int version);

    public abstract boolean isDirty();
    public abstract void setDirty(boolean dirty);
}
