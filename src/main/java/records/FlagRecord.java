package records;

import app.realm.j1_2;
import app.realm.y_2;
import ja.i_2;

/**
 * Setter/getter pairs: h/c stamp, v/k tag, Y2/i3 visible, p1/A1 editable. stamp and tag can be
 * null, and both booleans start as false.
 */
public class FlagRecord extends y_2 implements j1_2 {
    public Long stamp;

    public String tag;

    public boolean visible;
    public boolean editable;

    /**
     * p5 runs only when the runtime type also implements i_2.
     */
    public FlagRecord() {
        if (this instanceof i_2) ((i_2) this).p5();
    }

    @Override
    public boolean A1() {
        return this.editable;
    }
    @Override
    public void Y2(boolean value) {
        this.visible = value;
    }
    @Override
    public Long c() {
        return this.stamp;
    }
    @Override
    public void h(Long value) {
        this.stamp = value;
    }
    @Override
    public boolean i3() {
        return this.visible;
    }
    @Override
    public String k() {
        return this.tag;
    }
    @Override
    public void p1(boolean value) {
        this.editable = value;
    }
    @Override
    public void v(String value) {
        this.tag = value;
    }
}
