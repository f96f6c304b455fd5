package records;

import app.realm.t0_2;
import app.realm.y_2;
import ja.i_2;

/**
 * start and end are primitives that start at 0, and nothing here keeps start before end.
 * Setter/getter pairs: f/c start, C2/r4 end, a/b kind, c0/t0 source, v/k target, B/L caption, j0/Q
 * visible.
 */
public class MarkerRecord extends y_2 implements t0_2 {
    public long start;
    public long end;

    public String kind;

    public String source;
    public String target;

    public String caption;

    public boolean visible;

    public MarkerRecord() {
        if (this instanceof i_2) ((i_2) this).p5();
    }

    @Override
    public void B(String value) {
        this.caption = value;
    }
    @Override
    public void C2(long value) {
        this.end = value;
    }
    @Override
    public String L() {
        return this.caption;
    }
    @Override
    public boolean Q() {
        return this.visible;
    }
    @Override
    public void a(String value) {
        this.kind = value;
    }
    @Override
    public String b() {
        return this.kind;
    }
    @Override
    public long c() {
        return this.start;
    }
    @Override
    public void c0(String value) {
        this.source = value;
    }
    @Override
    public void f(long value) {
        this.start = value;
    }
    @Override
    public void j0(boolean value) {
        this.visible = value;
    }
    @Override
    public String k() {
        return this.target;
    }
    @Override
    public long r4() {
        return this.end;
    }
    @Override
    public String t0() {
        return this.source;
    }
    @Override
    public void v(String value) {
        this.target = value;
    }
}
