/*
 * Getter and setter pairs for a used amount (long), a maximum count (int) and a label.
 */
package app.realm;

public interface QuotaAccessor {
    public abstract long getUsed();
    public abstract void setUsed(long used);

    public abstract int getMaxCount();
    public abstract void setMaxCount(int maxCount);

    public abstract String getLabel();
    public abstract void setLabel(String label);
}
