package records;

import app.realm.q0_2;
import app.realm.y_2;
import ja.i_2;

/**
 * Setter/getter pairs: h/c low, s/i high, a2/d5 mid, c2/L0 last, r/w total, o/j valid. Only valid
 * is primitive. The Long fields can be null, and nothing here orders low, mid and high.
 */
public class NumberRecord extends y_2 implements q0_2 {
    public Long low;
    public Long high;
    public Long mid;
    public Long last;

    public boolean valid;

    public Long total;

    public NumberRecord() {
        if (this instanceof i_2) ((i_2) this).p5();
    }

    @Override
    public Long L0() {
        return this.last;
    }
    @Override
    public void a2(Long value) {
        this.mid = value;
    }
    @Override
    public Long c() {
        return this.low;
    }
    @Override
    public void c2(Long value) {
        this.last = value;
    }
    @Override
    public Long d5() {
        return this.mid;
    }
    @Override
    public void h(Long value) {
        this.low = value;
    }
    @Override
    public Long i() {
        return this.high;
    }
    @Override
    public boolean j() {
        return this.valid;
    }
    @Override
    public void o(boolean value) {
        this.valid = value;
    }
    @Override
    public void r(Long value) {
        this.total = value;
    }
    @Override
    public void s(Long value) {
        this.high = value;
    }
    @Override
    public Long w() {
        return this.total;
    }
}
