/*
 * Declares getter and setter pairs for three Strings, a Boolean, an Integer and a Long, all boxed
 * and so nullable.
 */
package app.realm;

public interface NullableAccessor
{
    void setTitle(String value);
    void setFlag(Boolean value);
    void setName(String value);
    String getName();
    Integer getSize();
    Long getLength();
    void setPath(String value);
    void setSize(Integer value);
    String getPath();
    void setLength(Long value);
    Boolean getFlag();
    String getTitle();
}
