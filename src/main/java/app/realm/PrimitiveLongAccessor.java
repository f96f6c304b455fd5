/*
 * Declares label, primitive long total and primitive boolean done properties.
 */
package app.realm;

public interface PrimitiveLongAccessor
{
    void setLabel(String label);
    String getLabel();
    long getTotal();
    void setTotal(long total);
    void setDone(boolean done);
    boolean isDone();
}
