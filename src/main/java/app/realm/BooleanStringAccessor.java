/*
 * Declares get and set pairs for two primitive booleans, a Long stamp and a name.
 */
package app.realm;

public interface BooleanStringAccessor
{
    boolean isEnabled();
    void setEnabled(boolean enabled);
    Long getStamp();
    void setStamp(Long stamp);
    boolean isReady();
    String getName();
    void setReady(boolean ready);
    void setName(String name);
}
