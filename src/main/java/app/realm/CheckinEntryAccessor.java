/*
 * Declares getters and setters for the columns of one stored record type. Area groups are a list
 * of LabelRecord, availabilities a list of PairRecord and date types a plain list of strings.
 */
package app.realm;

import io.realm.RealmList;
import records.LabelRecord;
import records.PairRecord;

/**
 * Accessors of {@link records.InviteTypeRealm} (table InviteTypeRealm),
 * named after the columns they read and write.
 */
public interface CheckinEntryAccessor {
    void setAreaGroupList(RealmList<LabelRecord> areaGroupList);
    String getJson();
    void setDateTypeList(RealmList<String> dateTypeList);
    void setKey(String key);
    void setAvailabilities(RealmList<PairRecord> availabilities);
    String getName();
    /**
     * Boxed Integer, so the id can be null and callers that unbox it must check first.
     */
    Integer getId();
    void setJson(String json);
    void setId(Integer id);
    RealmList<String> getDateTypeList();
    void setName(String name);
    RealmList<PairRecord> getAvailabilities();
    RealmList<LabelRecord> getAreaGroupList();
    String getKey();
}
