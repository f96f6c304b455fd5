/*
 * Declares getter and setter pairs for two String properties, note and alias.
 */
package app.realm;

public interface StringPairAccessor
{
    String getNote();
    void setNote(String value);
    void setAlias(String value);
    String getAlias();
}
