/*
 * Declares getter and setter pairs for two String properties and eight Integer properties. The
 * boxed Integer type lets any number be absent as null.
 */
package app.realm;

public interface IntegerStringAccessor
{
    String getDescription();
    void setDescription(String value);
    void setWidth(Integer value);
    void setHeight(Integer value);
    void setDepth(Integer value);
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
