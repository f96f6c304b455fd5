/*
 * Declares getter and setter pairs for four Strings, three Boolean flags, two Integers and a Long.
 * All are boxed reference types, so each property can carry null.
 */
package app.realm;

public interface NullableBooleanAccessor
{
    Boolean getActive();
    Boolean getVisible();
    void setTitle(String value);
    void setVisible(Boolean value);
    void setActive(Boolean value);
    void setName(String value);
    String getName();
    void setLocked(Boolean value);
    Integer getSize();
    Long getStamp();
    Integer getLength();
    void setPath(String value);
    String getNote();
    void setSize(Integer value);
    String getPath();
    void setStamp(Long value);
    void setLength(Integer value);
    Boolean getLocked();
    String getTitle();
    void setNote(String value);
}
