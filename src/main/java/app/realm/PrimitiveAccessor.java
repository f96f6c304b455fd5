/*
 * Declares getter and setter pairs for three booleans, two longs and four Strings. The booleans
 * and longs are primitives, so unlike the Strings they cannot be null.
 */
package app.realm;

public interface PrimitiveAccessor
{
    boolean isActive();
    void setTotal(long value);
    boolean isVisible();
    void setOffset(long value);
    String getName();
    void setName(String value);
    void setActive(boolean value);
    void setComment(String value);
    String getPath();
    void setPath(String value);
    long getTotal();
    long getOffset();
    void setAlias(String value);
    void setVisible(boolean value);
    String getAlias();
    String getComment();
    boolean isLocked();
    void setLocked(boolean value);
}
