package records;

import app.realm.IntegerStringAccessor;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Only description and summary round-trip under one name. Every other value is read under another
 * name: setWidth by getDepth, setDepth by getScore, setIndex by getWidth and setWeight by
 * getHeight. Likewise setRank is read by getWeight, setLevel by getRank, setMidValue by getLevel
 * and setScore by getIndex.
 */
public class Metrics extends RealmObject implements IntegerStringAccessor {
    public String text, kind;
    /**
     * All numeric values are boxed and start null, so unboxing one that was never set throws.
     */
    public Integer minValue, maxValue, limitValue;
    public Integer stepValue, midValue, baseValue, scaleValue, offsetLimit;

    public Metrics() {
        // Managed proxies need their Realm object context injected.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getDescription() {
        return text;
    }

    @Override
    public void setDescription(String text) {
        this.text = text;
    }

    @Override
    public void setWidth(Integer widthValue) {
        this.limitValue = widthValue;
    }

    @Override
    public void setMidValue(Integer midValue) {
        this.midValue = midValue;
    }

    @Override
    public void setDepth(Integer depthValue) {
        this.scaleValue = depthValue;
    }

    @Override
    public Integer getWidth() {
        return offsetLimit;
    }

    @Override
    public void setWeight(Integer baseValue) {
        this.minValue = baseValue;
    }

    @Override
    public void setRank(Integer stepValue) {
        this.baseValue = stepValue;

    }

    @Override
    public void setLevel(Integer levelValue) {
        this.stepValue = levelValue;

    }

    @Override
    public Integer getHeight() {
        return minValue;
    }

    @Override
    public Integer getDepth() {
        return limitValue;
    }

    @Override
    public void setSummary(String summary) {
        this.kind = summary;
    }

    @Override
    public void setScore(Integer scoreValue) {
        this.maxValue = scoreValue;
    }

    @Override
    public String getSummary() {
        return kind;
    }

    @Override
    public Integer getWeight() {
        return baseValue;
    }

    @Override
    public void setIndex(Integer indexValue) {
        this.offsetLimit = indexValue;
    }

    @Override
    public Integer getRank() {
        return stepValue;
    }

    @Override
    public Integer getLevel() {
        return midValue;
    }

    @Override
    public Integer getScore() {
        return scaleValue;
    }

    @Override
    public Integer getIndex() {
        return maxValue;
    }
}
