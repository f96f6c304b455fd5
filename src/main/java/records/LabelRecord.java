package records;

import app.realm.h0_2;
import app.realm.y_2;
import ja.i_2;

public class LabelRecord extends y_2 implements h0_2 {
    public String primaryText;
    public String label;

    /**
     * p5 runs only when the runtime type also implements i_2.
     */
    public LabelRecord() {
        if (this instanceof i_2) ((i_2) this).p5();
    }

    @Override
    public void a(String value) {
        this.label = value;
    }
    @Override
    public String b() {
        return this.label;
    }
    @Override
    public String e() {
        return this.primaryText;
    }
    /**
     * This is final and returns the label, so it yields null while no label is set.
     */
    @Override
    public final String toString() {
        return b();
    }
    @Override
    public void u(String value) {
        this.primaryText = value;
    }
}
