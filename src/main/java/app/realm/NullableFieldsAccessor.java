/*
 * Declares getter and setter pairs for five Strings, four Integers and two Longs, every type boxed
 * so that a property may be null. Getters and setters are interleaved with no grouping by
 * property.
 */
package app.realm;

public interface NullableFieldsAccessor
{
    Integer getVersion();
    void setName(String value);
    void setTitle(String value);
    Long getSize();
    String getName();
    void setLabel(String value);
    void setCode(Integer value);
    String getTitle();
    String getLabel();
    void setRank(Integer value);
    void setPriority(Integer value);
    void setWeight(Long value);
    void setSize(Long value);
    Integer getCode();
    String getColor();
    Integer getRank();
    void setColor(String value);
    String getSource();
    Long getWeight();
    Integer getPriority();
    void setSource(String value);
    void setVersion(Integer value);
}
