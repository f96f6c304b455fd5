/*
 * Declares getter and setter pairs for two String properties, tag and code.
 */
package app.realm;

public interface TagCodeAccessor
{
    void setTag(String value);
    String getTag();
    String getCode();
    void setCode(String value);
}
