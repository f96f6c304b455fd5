/*
 * Stores one smartlock as a Realm object keyed by its numeric alias, with a place id, its name,
 * dId, bind key, gateway mac and three flags for online state, remote opening and place setup.
 * Each interface method reads or writes exactly one field with no checks, and no two accessors
 * share a field.
 */
package records;

import app.realm.ReviewAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * Each accessor pair round-trips through one field: alias -> startStamp, placeId -> endStamp,
 * name -> comment, dId -> title, bindKey -> reviewer, gatewayMac -> location, online -> rejected,
 * canOpenRemote -> approved and canSetupPlace -> done.
 */
public class SmartlockRealm extends RealmObject implements
        ReviewAccessor {
    /**
     * Primitive longs, so both read 0 until set. Nothing here keeps endStamp at or after
     * startStamp.
     */
    @PrimaryKey
    @RealmField("alias")
    public long startStamp;
    /**
     * endStamp holds the place id, not a time; an unset place reads 0, the same as a place whose
     * id is 0.
     */
    @RealmField("placeId")
    public long endStamp;
    @RealmField("name")
    public String comment;
    @RealmField("dId")
    public String title;
    @RealmField("bindKey")
    public String reviewer;
    @RealmField("gatewayMac")
    public String location;
    /**
     * rejected holds the isOnline column: true means the lock is online, and a new object reads
     * offline.
     */
    @RealmField("isOnline")
    public boolean rejected;
    @RealmField("canOpenRemote")
    public boolean approved;
    /**
     * done defaults to false, so a new lock reads as not allowing place setup until
     * setCanSetupPlace(true) runs.
     */
    @RealmField("canSetupPlace")
    public boolean done;

    public SmartlockRealm() {
        // Managed proxies need their Realm object context injected.
    }

    @Override
    public boolean isCanOpenRemote() {
        return approved;
    }

    @Override
    public void setPlaceId(long endStamp) {
        this.endStamp = endStamp;
    }

    @Override
    public boolean isOnline() {
        return rejected;
    }

    @Override
    public void setAlias(long startStamp) {
        this.startStamp = startStamp;
    }

    @Override
    public String getName() {
        return comment;
    }

    @Override
    public void setName(String comment) {
        this.comment = comment;
    }

    @Override
    public void setCanSetupPlace(boolean done) {
        this.done = done;
    }

    @Override
    public void setDId(String title) {
        this.title = title;
    }

    @Override
    public String getDId() {
        return title;
    }

    @Override
    public void setBindKey(String reviewer) {
        this.reviewer = reviewer;
    }

    @Override
    public long getPlaceId() {
        return endStamp;
    }

    @Override
    public long getAlias() {
        return startStamp;
    }

    @Override
    public void setGatewayMac(String location) {
        this.location = location;
    }

    @Override
    public void setOnline(boolean rejected) {
        this.rejected = rejected;
    }

    @Override
    public String getGatewayMac() {
        return location;
    }

    @Override
    public String getBindKey() {
        return reviewer;
    }

    @Override
    public boolean isCanSetupPlace() {
        return done;
    }

    @Override
    public void setCanOpenRemote(boolean approved) {
        this.approved = approved;
    }
}
