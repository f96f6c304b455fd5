package records;

import app.realm.p0_2;
import app.realm.t_2;
import app.realm.y_2;
import ja.i_2;

/**
 * Setter/getter pairs: f/c createdTime, D/d updatedTime, N3/l position, a/b title, b0/O body, B/L
 * heading, z2/y4 expanded, M4/h2 selected. The primitives start at 0 or false.
 */
public class ContainerRecord extends y_2 implements p0_2 {
    public long createdTime;
    public long updatedTime;

    public int position;

    public String title;
    public String body;

    /**
     * All six lists are read and written as the raw t_2: c5/A4 first, K2/R1 second, T0/K4 third,
     * w2/y5 fourth, T/o0 fifth, Z3/I1 sixth. first and fourth both hold NumberRecord, so mixing
     * their accessors would not fail at compile time.
     */
    public t_2<NumberRecord> firstList;
    public t_2<LinkRecord> secondList;
    public t_2<RangeBounds> thirdList;
    public t_2<NumberRecord> fourthList;
    public t_2<Sequence> fifthList;
    public t_2<CountRecord> sixthList;

    public String heading;

    public boolean expanded;
    public boolean selected;

    /**
     * p5 runs only when the runtime type also implements i_2.
     */
    public ContainerRecord() {
        if (this instanceof i_2) ((i_2) this).p5();
    }

    @Override
    public t_2 A4() {
        return this.firstList;
    }
    @Override
    public void B(String value) {
        this.heading = value;
    }
    @Override
    public void D(long value) {
        this.updatedTime = value;
    }
    @Override
    public t_2 I1() {
        return this.sixthList;
    }
    @Override
    public void K2(t_2 value) {
        this.secondList = value;
    }
    @Override
    public t_2 K4() {
        return this.thirdList;
    }
    @Override
    public String L() {
        return this.heading;
    }
    @Override
    public void M4(boolean value) {
        this.selected = value;
    }
    @Override
    public void N3(int value) {
        this.position = value;
    }
    @Override
    public String O() {
        return this.body;
    }
    @Override
    public t_2 R1() {
        return this.secondList;
    }
    @Override
    public void T(t_2 value) {
        this.fifthList = value;
    }
    @Override
    public void T0(t_2 value) {
        this.thirdList = value;
    }
    @Override
    public void Z3(t_2 value) {
        this.sixthList = value;
    }
    @Override
    public void a(String value) {
        this.title = value;
    }
    @Override
    public String b() {
        return this.title;
    }
    @Override
    public void b0(String value) {
        this.body = value;
    }
    @Override
    public long c() {
        return this.createdTime;
    }
    @Override
    public void c5(t_2 value) {
        this.firstList = value;
    }
    @Override
    public long d() {
        return this.updatedTime;
    }
    @Override
    public void f(long value) {
        this.createdTime = value;
    }
    @Override
    public boolean h2() {
        return this.selected;
    }
    @Override
    public int l() {
        return this.position;
    }
    @Override
    public t_2 o0() {
        return this.fifthList;
    }
    @Override
    public void w2(t_2 value) {
        this.fourthList = value;
    }
    @Override
    public boolean y4() {
        return this.expanded;
    }
    @Override
    public t_2 y5() {
        return this.fourthList;
    }
    @Override
    public void z2(boolean value) {
        this.expanded = value;
    }
}
