package records;

import app.realm.PrimitiveAccessor;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Offset, total, name, alias and visible round-trip under one name. The others pair across names:
 * setActive is read by isLocked, setLocked by isActive, setComment by getPath and setPath by
 * getComment.
 */
public class Review extends RealmObject implements
        PrimitiveAccessor {
    /**
     * Primitive longs, so both read 0 until set. Nothing here keeps endStamp at or after
     * startStamp.
     */
    public long startStamp, endStamp;
    public String comment, title, reviewer, location;
    public boolean rejected, approved, done;

    public Review() {
        // Managed proxies need their Realm object context injected.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public boolean isActive() {
        return approved;
    }

    @Override
    public void setTotal(long endStamp) {
        this.endStamp = endStamp;
    }

    @Override
    public boolean isVisible() {
        return rejected;
    }

    @Override
    public void setOffset(long startStamp) {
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
    public void setActive(boolean done) {
        this.done = done;
    }

    @Override
    public void setComment(String title) {
        this.title = title;
    }

    @Override
    public String getPath() {
        return title;
    }

    @Override
    public void setPath(String reviewer) {
        this.reviewer = reviewer;
    }

    @Override
    public long getTotal() {
        return endStamp;
    }

    @Override
    public long getOffset() {
        return startStamp;
    }

    @Override
    public void setAlias(String location) {
        this.location = location;
    }

    @Override
    public void setVisible(boolean rejected) {
        this.rejected = rejected;
    }

    @Override
    public String getAlias() {
        return location;
    }

    @Override
    public String getComment() {
        return reviewer;
    }

    @Override
    public boolean isLocked() {
        return done;
    }

    @Override
    public void setLocked(boolean approved) {
        this.approved = approved;
    }
}
