package records;

import io.realm.DoorRefreshListener;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Each accessor maps to the field of the same name. Every value except flag is boxed and starts
 * null, so callers that unbox must handle the unset case.
 */
public class RangeBounds extends RealmObject
        implements DoorRefreshListener {
    /**
     * startId and endId are stored independently; no order between them is enforced here.
     */
    public Long startId, endId, parentRef;
    public Integer minCount, maxCount;

    /**
     * Primitive, so it reads false until set and is never null.
     */
    public boolean flag;
    public Integer limit;

    public Long groupId, offsetValue;

    public RangeBounds() {
        // Managed proxies need their Realm object context injected.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    @Override
    public Long getGroupId() {
        return groupId;
    }

    @Override
    public Long getOffsetValue() {
        return offsetValue;
    }

    @Override
    public void setMinCount(Integer minCount) {
        this.minCount = minCount;
    }

    @Override
    public Integer getLimit() {
        return limit;
    }

    @Override
    public Integer getMaxCount() {
        return maxCount;
    }

    @Override
    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    @Override
    public Long getStartId() {
        return startId;
    }

    @Override
    public void setStartId(Long startId) {
        this.startId = startId;
    }

    @Override
    public Long getEndId() {
        return endId;
    }

    @Override
    public boolean isFlag() {
        return flag;
    }

    @Override
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public void setParentRef(Long parentRef) {
        this.parentRef = parentRef;
    }

    @Override
    public void setEndId(Long endId) {
        this.endId = endId;
    }

    @Override
    public Integer getMinCount() {
        return minCount;
    }

    @Override
    public Long getParentRef() {
        return parentRef;
    }

    @Override
    public void setOffsetValue(Long offsetValue) {
        this.offsetValue = offsetValue;
    }
}
