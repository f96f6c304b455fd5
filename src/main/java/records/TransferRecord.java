package records;

import app.realm.NullableFieldsAccessor;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Objects;

import json.JsonParser;

/**
 * Accessors pair across names. setLabel/getName use ident, setName/getColor use host,
 * setSource/getLabel use schema and setColor/getSource use json. Likewise setPriority/getVersion
 * use size, setVersion/getCode width, setCode/getRank version, setRank/getPriority height,
 * setWeight/getSize created and setSize/getWeight modified.
 */
public class TransferRecord extends RealmObject
        implements
        NullableFieldsAccessor {
    public String ident, url, host, schema;

    public Integer version, height, width, size;
    public Long created, modified;
    public String json;

    @Override
    public Integer getVersion() {
        return size;
    }

    @Override
    public void setName(String name) {
        host = name;
    }

    @Override
    public void setTitle(String title) {
        this.url = title;
    }

    @Override
    public Long getSize() {
        return created;
    }

    /**
     * Parses the text last stored through setColor into a Profile2, with a new parser on each call
     * and no caching.
     */
    public final Profile2 loadTransferEntity() {
        return (Profile2) new JsonParser().
                fromJson(Profile2.class, getSource());
    }

    @Override
    public String getName() {
        return ident;
    }

    @Override
    public void setLabel(String uid) {
        this.ident = uid;
    }

    @Override
    public void setCode(Integer version) {
        this.version = version;
    }

    @Override
    public String getTitle() {
        return url;
    }

    @Override
    public String getLabel() {
        return schema;
    }

    @Override
    public void setRank(Integer height) {
        this.height = height;
    }

    @Override
    public void setPriority(Integer size) {
        this.size = size;
    }

    @Override
    public void setWeight(Long created) {
        this.created = created;
    }

    @Override
    public void setSize(Long modified) {
        this.modified = modified;
    }

    @Override
    public Integer getCode() {
        return width;
    }

    @Override
    public String getColor() {
        return host;
    }

    @Override
    public Integer getRank() {
        return version;
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj != null && getClass() == obj.getClass()) {
            TransferRecord transferRecord = (TransferRecord) obj;
            // Identity is ident alone, read through getName. Two null idents compare equal, but a
            // proxy and a plain instance never do, because their runtime classes differ.
            return Objects.equals(getName(), transferRecord.getName());
        }

        return false;
    }

    @Override
    public void setColor(String host) {
        this.json = host;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getName());
    }

    public TransferRecord() {
        // Managed proxies need their Realm object context injected.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getSource() {
        return json;
    }

    @Override
    public Long getWeight() {
        return modified;
    }

    @Override
    public Integer getPriority() {
        return height;
    }

    @Override
    public void setSource(String source) {
        this.schema = source;
    }

    @Override
    public void setVersion(Integer version) {
        this.width = version;
    }
}
