package records;

import app.realm.s0_2;
import app.realm.y_2;
import ja.i_2;

/**
 * Setter/getter pairs: u/e heading, S4/g3 subtitle. Both stay null until they are set.
 */
public class TitleRecord extends y_2 implements s0_2 {
    public String heading;

    public String subtitle;

    /**
     * p5 runs only when the runtime type also implements i_2.
     */
    public TitleRecord() {
        if (this instanceof i_2) ((i_2) this).p5();
    }

    @Override
    public void S4(String value) {
        this.subtitle = value;
    }
    @Override
    public String e() {
        return this.heading;
    }
    @Override
    public String g3() {
        return this.subtitle;
    }
    @Override
    public void u(String value) {
        this.heading = value;
    }
}
