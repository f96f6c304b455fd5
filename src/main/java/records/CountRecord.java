package records;

import app.realm.r0_2;
import app.realm.y_2;
import ja.i_2;

/**
 * id and count are primitives that start at 0, and label can be null. Setter/getter pairs: f/c id,
 * a/b label, M2/p3 count.
 */
public class CountRecord extends y_2 implements r0_2 {
    public long id;

    public String label;

    public int count;

    public CountRecord() {
        if (this instanceof i_2) ((i_2) this).p5();
    }

    @Override
    public void M2(int value) {
        this.count = value;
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
    public long c() {
        return this.id;
    }
    @Override
    public void f(long value) {
        this.id = value;
    }
    @Override
    public int p3() {
        return this.count;
    }
}
