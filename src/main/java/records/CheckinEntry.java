package records;

import br.com.taldator.braletia.accessManagement.entity.CheckinJson;

import io.realm.DeviceChooserFragment;
import app.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Objects;

import json.JsonParser;

/**
 * Identity for equals and hashCode is the key alone. Alias, json, level and the three lists take
 * no part in it.
 */
public class CheckinEntry extends RealmObject
        implements DeviceChooserFragment {
    public String key;
    public String alias;
    public RealmList<LabelRecord> children;
    public RealmList<String> items;
    public RealmList<PairRecord> entries;

    public String json;
    /**
     * Boxed, so a level that was never set reads back as null.
     */
    public Integer level;

    public CheckinEntry() {
        // Managed proxies need their Realm object context injected.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void setChildren(RealmList children) {
        this.children = children;
    }

    /**
     * Parses the stored json text into a CheckinJson on every call, using a fresh parser. Nothing
     * is cached, and changes made to the returned object are not written back to json.
     */
    public final CheckinJson loadCheckinJson() {

        return (CheckinJson) new JsonParser().
                fromJson(CheckinJson.class, getJson());
    }

    @Override
    public String getJson() {
        return json;
    }

    @Override
    public void setItems(RealmList items) {
        this.items = items;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public void setEntries(RealmList entries) {
        this.entries = entries;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public Integer getLevel() {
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

        // Because runtime classes are compared, a proxy subclass and a plain instance never
        // compare equal, even with the same key.
        if (obj != null && getClass() == obj.getClass()) {
            CheckinEntry checkinEntry = (CheckinEntry) obj;
            // Objects.equals treats two null keys as equal, and Objects.hash gives them the same
            // hash.
            return Objects.equals(getKey(), checkinEntry.getKey());
        }

        return false;
    }

    @Override
    public void setLevel(Integer level) {
        this.level = level;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getKey());
    }

    @Override
    public RealmList getItems() {
        return items;
    }

    @Override
    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public RealmList getEntries() {
        return entries;
    }

    @Override
    public RealmList getChildren() {
        return children;
    }

    @Override
    public String getKey() {
        return key;
    }
}
