package records;

import app.realm.n0_2;
import app.realm.t_2;
import app.realm.y_2;
import ja.i_2;

/**
 * Setter/getter pairs: Q3/v2 first, g2/p2 second, a/b third, b0/O fourth, x2/l fifth, a5/b2 sixth,
 * V4/v3 seventh, R4/W0 eighth, k1/m2 ninth, L1/R2 tenth, i4/o5 eleventh, b3/B4 count. Every field
 * can be null.
 */
public class DetailRecord extends y_2 implements n0_2 {
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;

    public Integer count;

    public String sixth;

    public String seventh;

    public String eighth;

    public String ninth;

    public String tenth;
    public String eleventh;

    /**
     * entries holds ListingRecord and parents holds TitleRecord. z4/U3 and X0/F2 use the raw t_2,
     * so swapping the two lists would still compile.
     */
    public t_2<ListingRecord> entries;
    public t_2<TitleRecord> parents;

    /**
     * p5 runs only when the runtime type also implements i_2.
     */
    public DetailRecord() {
        if (this instanceof i_2) ((i_2) this).p5();
    }

    @Override
    public Integer B4() {
        return this.count;
    }
    @Override
    public t_2 F2() {
        return this.parents;
    }
    @Override
    public void L1(String value) {
        this.tenth = value;
    }
    @Override
    public String O() {
        return this.fourth;
    }
    @Override
    public void Q3(String value) {
        this.first = value;
    }
    @Override
    public String R2() {
        return this.tenth;
    }
    @Override
    public void R4(String value) {
        this.eighth = value;
    }
    @Override
    public t_2 U3() {
        return this.entries;
    }
    @Override
    public void V4(String value) {
        this.seventh = value;
    }
    @Override
    public String W0() {
        return this.eighth;
    }
    @Override
    public void X0(t_2 value) {
        this.parents = value;
    }
    @Override
    public void a(String value) {
        this.third = value;
    }
    @Override
    public void a5(String value) {
        this.sixth = value;
    }
    @Override
    public String b() {
        return this.third;
    }
    @Override
    public void b0(String value) {
        this.fourth = value;
    }
    @Override
    public String b2() {
        return this.sixth;
    }
    @Override
    public void b3(Integer value) {
        this.count = value;
    }
    @Override
    public void g2(String value) {
        this.second = value;
    }
    @Override
    public void i4(String value) {
        this.eleventh = value;
    }
    @Override
    public void k1(String value) {
        this.ninth = value;
    }
    @Override
    public String l() {
        return this.fifth;
    }
    @Override
    public String m2() {
        return this.ninth;
    }
    @Override
    public String o5() {
        return this.eleventh;
    }
    @Override
    public String p2() {
        return this.second;
    }
    @Override
    public String v2() {
        return this.first;
    }
    @Override
    public String v3() {
        return this.seventh;
    }
    @Override
    public void x2(String value) {
        this.fifth = value;
    }
    @Override
    public void z4(t_2 value) {
        this.entries = value;
    }
}
