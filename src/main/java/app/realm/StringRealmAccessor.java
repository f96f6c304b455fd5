/*
 * Declares getter and setter pairs for twenty-two properties: twenty String values plus Integer
 * age and level.
 */
package app.realm;

/**
 * Members are not grouped by pair, but each property name appears exactly once as a getter and
 * once as a setter with the same type.
 */
public interface StringRealmAccessor
{
    String getAddress();
    /**
     * Age and level are the only numeric properties. They use boxed Integer, so they may be null
     * just like the Strings.
     */
    Integer getAge();
    String getRegion();
    void setAddress(String value);
    void setRegion(String value);
    void setCity(String value);
    String getCity();
    String getStreet();
    void setStreet(String value);
    String getCountry();
    void setCountry(String value);
    void setZip(String value);
    void setPhone(String value);
    void setAge(Integer value);
    String getZip();
    void setEmail(String value);
    void setFax(String value);
    String getPhone();
    void setUrl(String value);
    String getEmail();
    void setLevel(Integer value);
    String getFax();
    void setWebsite(String value);
    void setNickname(String value);
    String getUrl();
    void setTitle(String value);
    void setSummary(String value);
    Integer getLevel();
    void setNotes(String value);
    String getWebsite();
    void setComment(String value);
    String getNickname();
    String getTitle();
    String getSummary();
    void setTag(String value);
    String getNotes();
    void setCode(String value);
    String getComment();
    String getTag();
    String getCode();
    String getLabel();
    String getKey();
    void setLabel(String value);
    void setKey(String value);
}
