package records;

import app.realm.k1_2;
import app.realm.t_2;
import app.realm.y_2;
import ja.i_2;

/**
 * Accessor names do not follow field order: e3/m5 first, o4/Q1 second, M1/c4 third, Z0/Y1 fourth,
 * U4/Y4 fifth, P3/c3 sixth, v/k seventh, V1/v5 eighth, c0/t0 ninth, i1/e5 tenth, N2/X3 eleventh,
 * A/n size, F0/P0 marked.
 */
public class LargeRecord extends y_2 implements k1_2 {
    public String first;
    public String second;

    public long size;

    public String third;

    public String fourth;

    public String fifth;

    public String sixth;

    public String seventh;

    public String eighth;

    public String ninth;

    public boolean marked;

    public String tenth;
    public String eleventh;

    /**
     * links holds FlagRecord elements, but P4 and q1 use the raw t_2, so the element type is not
     * checked there.
     */
    public t_2<FlagRecord> links;

    /**
     * p5 runs only when the runtime type also implements i_2.
     */
    public LargeRecord() {
        if (this instanceof i_2) ((i_2) this).p5();
    }

    @Override
    public void A(long value) {
        this.size = value;
    }
    @Override
    public void F0(boolean value) {
        this.marked = value;
    }
    @Override
    public void M1(String value) {
        this.third = value;
    }
    @Override
    public void N2(String value) {
        this.eleventh = value;
    }
    @Override
    public boolean P0() {
        return this.marked;
    }
    @Override
    public void P3(String value) {
        this.sixth = value;
    }
    @Override
    public void P4(t_2 value) {
        this.links = value;
    }
    @Override
    public String Q1() {
        return this.second;
    }
    @Override
    public void U4(String value) {
        this.fifth = value;
    }
    @Override
    public void V1(String value) {
        this.eighth = value;
    }
    @Override
    public String X3() {
        return this.eleventh;
    }
    @Override
    public String Y1() {
        return this.fourth;
    }
    @Override
    public String Y4() {
        return this.fifth;
    }
    @Override
    public void Z0(String value) {
        this.fourth = value;
    }
    @Override
    public void c0(String value) {
        this.ninth = value;
    }
    @Override
    public String c3() {
        return this.sixth;
    }
    @Override
    public String c4() {
        return this.third;
    }
    @Override
    public void e3(String value) {
        this.first = value;
    }
    @Override
    public String e5() {
        return this.tenth;
    }
    @Override
    public void i1(String value) {
        this.tenth = value;
    }
    @Override
    public String k() {
        return this.seventh;
    }
    @Override
    public String m5() {
        return this.first;
    }
    @Override
    public long n() {
        return this.size;
    }
    @Override
    public void o4(String value) {
        this.second = value;
    }
    @Override
    public t_2 q1() {
        return this.links;
    }
    @Override
    public String t0() {
        return this.ninth;
    }
    @Override
    public void v(String value) {
        this.seventh = value;
    }
    @Override
    public String v5() {
        return this.eighth;
    }
}
