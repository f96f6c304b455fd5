/*
 * Declares a single String summary property with getter and setter.
 */
package app.realm;

public interface StringFieldAccessor
{
    void setSummary(String summary);
    String getSummary();
}
