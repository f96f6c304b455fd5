/*
 * Accessors for a keyed record with four string fields, an enabled flag and two long values; every
 * field has a getter and setter, and the primitive types mean the flag and numbers can never be
 * null.
 */
package app.realm;

public interface ItemRecordAccessor {
    public abstract String getKey();
    public abstract void setKey(String key);

    public abstract String getCode();
    public abstract void setCode(String code);

    public abstract String getName();
    public abstract void setName(String name);

    public abstract String getTitle();
    public abstract void setTitle(String title);

    public abstract boolean isEnabled();
    public abstract void setEnabled(boolean enabled);

    public abstract long getSize();
    public abstract void setSize(long size);

    public abstract long getWeight();
    public abstract void setWeight(long weight);
}
