/*
 * Declares getter and setter pairs for two String properties, one Boolean flag and eight Integer
 * properties. All use boxed types, so the signatures permit null where primitives would not.
 */
package app.realm;

public interface BooleanIntegerAccessor
{
    String getDescription();
    void setDescription(String value);
    void setWidth(Integer value);
    Boolean getEnabled();
    void setHeight(Integer value);
    void setDepth(Integer value);
    void setEnabled(Boolean value);
    Integer getWidth();
    void setWeight(Integer value);
    void setRank(Integer value);
    void setLevel(Integer value);
    Integer getHeight();
    Integer getDepth();
    void setSummary(String value);
    void setScore(Integer value);
    String getSummary();
    Integer getWeight();
    void setIndex(Integer value);
    Integer getRank();
    Integer getLevel();
    Integer getScore();
    Integer getIndex();
}
