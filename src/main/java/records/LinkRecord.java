package records;

import app.realm.l1_2;
import app.realm.y_2;
import ja.i_2;

/**
 * The five Long fields can be null. weight starts at 0 and directed at false. Setter/getter pairs:
 * h/c from, s/i to, y/K startId, F/H endId, r/w extra, R0/X weight, o/j directed.
 */
public class LinkRecord extends y_2 implements l1_2 {
    public Long from;
    public Long to;

    public int weight;

    public Long startId;
    public Long endId;

    public boolean directed;

    public Long extra;

    public LinkRecord() {
        if (this instanceof i_2) ((i_2) this).p5();
    }

    @Override
    public void F(Long value) {
        this.endId = value;
    }
    @Override
    public Long H() {
        return this.endId;
    }
    @Override
    public Long K() {
        return this.startId;
    }
    @Override
    public void R0(int value) {
        this.weight = value;
    }
    @Override
    public int X() {
        return this.weight;
    }
    @Override
    public Long c() {
        return this.from;
    }
    @Override
    public void h(Long value) {
        this.from = value;
    }
    @Override
    public Long i() {
        return this.to;
    }
    @Override
    public boolean j() {
        return this.directed;
    }
    @Override
    public void o(boolean value) {
        this.directed = value;
    }
    @Override
    public void r(Long value) {
        this.extra = value;
    }
    @Override
    public void s(Long value) {
        this.to = value;
    }
    @Override
    public Long w() {
        return this.extra;
    }
    @Override
    public void y(Long value) {
        this.startId = value;
    }
}
