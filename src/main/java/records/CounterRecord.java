package records;

import app.realm.j0_2;
import app.realm.y_2;
import ja.i_2;

/**
 * total starts at 0 and done at false. description stays null until a sets it. The getters are c
 * for total, p0 for done and b for description.
 */
public class CounterRecord extends y_2 implements j0_2 {
    public long total;

    public String description;

    public boolean done;

    public CounterRecord() {
        if (this instanceof i_2) ((i_2) this).p5();
    }

    @Override
    public void a(String value) {
        this.description = value;
    }
    @Override
    public String b() {
        return this.description;
    }
    @Override
    public long c() {
        return this.total;
    }
    @Override
    public void f(long value) {
        this.total = value;
    }
    @Override
    public void o2(boolean value) {
        this.done = value;
    }
    @Override
    public boolean p0() {
        return this.done;
    }
}
