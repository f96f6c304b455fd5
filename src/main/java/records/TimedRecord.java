package records;

import app.realm.i0_2;
import app.realm.t_2;
import app.realm.y_2;
import ja.i_2;

/**
 * active, paused and duration are primitives that start as false, false and 0. key and startedAt
 * stay null until they are set.
 */
public class TimedRecord extends y_2 implements i0_2 {
    public String key;

    public boolean active;
    public long duration;

    public Long startedAt;

    public boolean paused;

    public t_2<CounterRecord> children;

    public TimedRecord() {
        if (this instanceof i_2) ((i_2) this).p5();
    }

    @Override
    public void A(long value) {
        this.duration = value;
    }
    @Override
    public boolean H0() {
        return this.active;
    }
    /**
     * This returns the raw t_2, while the field's elements are CounterRecord.
     */
    @Override
    public t_2 W() {
        return this.children;
    }
    @Override
    public boolean Z4() {
        return this.paused;
    }
    @Override
    public void a(String value) {
        this.key = value;
    }
    @Override
    public String b() {
        return this.key;
    }
    @Override
    public void b1(boolean value) {
        this.active = value;
    }
    @Override
    public Long d() {
        return this.startedAt;
    }
    @Override
    public long n() {
        return this.duration;
    }
    /**
     * This takes a raw t_2, so the element type is not checked when it is assigned.
     */
    @Override
    public void n0(t_2 value) {
        this.children = value;
    }
    @Override
    public void p(Long value) {
        this.startedAt = value;
    }
    @Override
    public void t5(boolean value) {
        this.paused = value;
    }
}
