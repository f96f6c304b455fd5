/*
 * Stores one invite type as a Realm object with a string primary key, a display name, a numeric
 * id, three Realm lists and a JSON text. Each accessor reads or writes one field under another
 * name: name in alias, id in level, area groups in children, date types in items and
 * availabilities in entries. loadCheckinJson turns the stored JSON into a CheckinJson on demand.
 * equals and hashCode both rest on the key alone, so they stay consistent with each other.
 */
package records;

import br.com.taldator.braletia.accessManagement.entity.CheckinJson;

import app.realm.CheckinEntryAccessor;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

import java.util.Objects;

import com.google.gson.Gson;

public class InviteTypeRealm extends RealmObject
        implements CheckinEntryAccessor {
    @PrimaryKey
    @RealmField("pk")
    public String key;
    @RealmField("label")
    public String alias;
    @RealmField("areasGroupRealmList")
    public RealmList<LabelRecord> children;
    @RealmField("datesTypes")
    public RealmList<String> items;
    @RealmField("availableTimeRealmList")
    public RealmList<PairRecord> entries;

    @RealmField("checkinJson")
    public String json;
    @RealmField("id")
    public Integer level;

    public InviteTypeRealm() {
        // Managed proxies need their Realm object context injected.
    }

    @Override
    public void setAreaGroupList(RealmList<LabelRecord> children) {
        this.children = children;
    }

    /**
     * Parses the stored text with a new Gson on every call and caches nothing, so a value written
     * through setJson shows up on the next call.
     */
    public final CheckinJson loadCheckinJson() {

        return (CheckinJson) new Gson().
                fromJson(getJson(), CheckinJson.class);
    }

    @Override
    public String getJson() {
        return json;
    }

    @Override
    public void setDateTypeList(RealmList<String> items) {
        this.items = items;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public void setAvailabilities(RealmList<PairRecord> entries) {
        this.entries = entries;
    }

    @Override
    public String getName() {
        return alias;
    }

    @Override
    public Integer getId() {
        return level;
    }

    @Override
    public void setJson(String json) {
        this.json = json;
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        // Requiring the same runtime class means a managed proxy never equals an unmanaged
        // instance, even with the same key, while two null keys compare equal.
        if (obj != null && getClass() == obj.getClass()) {
            InviteTypeRealm checkinEntry = (InviteTypeRealm) obj;
            return Objects.equals(getKey(), checkinEntry.getKey());
        }

        return false;
    }

    @Override
    public void setId(Integer level) {
        this.level = level;
    }

    @Override
    public final int hashCode() {
        // Hashes only the key, matching equals, so equal entries share a hash code.
        return Objects.hash(getKey());
    }

    @Override
    public RealmList<String> getDateTypeList() {
        return items;
    }

    @Override
    public void setName(String alias) {
        this.alias = alias;
    }

    @Override
    public RealmList<PairRecord> getAvailabilities() {
        return entries;
    }

    @Override
    public RealmList<LabelRecord> getAreaGroupList() {
        return children;
    }

    @Override
    public String getKey() {
        return key;
    }
}
