/*
 * Accessors for a count, two flags and a label; the count and flags are boxed, so null can be
 * passed and returned.
 */
package app.realm;

public interface CounterAccessor {
    public abstract Integer getCount();
    public abstract void setCount(Integer count);

    public abstract Boolean isFlagged();
    public abstract void setFlagged(Boolean flagged);

    public abstract Boolean isEnabled();
    public abstract void setEnabled(Boolean enabled);

    public abstract String getLabel();
    public abstract void setLabel(String label);
}
