package records;

import app.realm.u0_2;
import app.realm.y_2;
import ja.i_2;

/**
 * index starts at 0 and text at null. Setter/getter pairs: f2/n4 index, q0/a0 text.
 */
public class IndexRecord extends y_2 implements u0_2 {
    public int index;

    public String text;

    public IndexRecord() {
        if (this instanceof i_2) ((i_2) this).p5();
    }

    @Override
    public String a0() {
        return this.text;
    }
    @Override
    public void f2(int value) {
        this.index = value;
    }
    @Override
    public int n4() {
        return this.index;
    }
    @Override
    public void q0(String value) {
        this.text = value;
    }
}
