package records;

import app.realm.o0_2;
import app.realm.y_2;
import ja.i_2;

/**
 * The numeric and boolean fields are primitives that start at 0 or false. Only identifier and
 * comment can be null. Setter/getter pairs: f/c start, D/d end, V0/K3 offset, a/b identifier, P/M
 * comment, U/t open, x0/C locked, i0/G deleted, w5/e4 published.
 */
public class TimestampRecord extends y_2 implements o0_2 {
    public long start;

    public String identifier;

    public long end;

    public boolean open;

    public String comment;

    public boolean locked;

    public boolean deleted;

    public boolean published;

    public long offset;

    public TimestampRecord() {
        if (this instanceof i_2) ((i_2) this).p5();
    }

    @Override
    public boolean C() {
        return this.locked;
    }
    @Override
    public void D(long value) {
        this.end = value;
    }
    @Override
    public boolean G() {
        return this.deleted;
    }
    @Override
    public long K3() {
        return this.offset;
    }
    @Override
    public String M() {
        return this.comment;
    }
    @Override
    public void P(String value) {
        this.comment = value;
    }
    @Override
    public void U(boolean value) {
        this.open = value;
    }
    @Override
    public void V0(long value) {
        this.offset = value;
    }
    @Override
    public void a(String value) {
        this.identifier = value;
    }
    @Override
    public String b() {
        return this.identifier;
    }
    @Override
    public long c() {
        return this.start;
    }
    @Override
    public long d() {
        return this.end;
    }
    @Override
    public boolean e4() {
        return this.published;
    }
    @Override
    public void f(long value) {
        this.start = value;
    }
    @Override
    public void i0(boolean value) {
        this.deleted = value;
    }
    @Override
    public boolean t() {
        return this.open;
    }
    @Override
    public void w5(boolean value) {
        this.published = value;
    }
    @Override
    public void x0(boolean value) {
        this.locked = value;
    }
}
