package records;

import app.realm.i1_2;
import app.realm.y_2;
import ja.i_2;

/**
 * Every field is boxed and can be null. Setter/getter pairs: a/b name, e0/h0 code, g/c rank, q2/e
 * score, p/d createdAt, J/x owner, Y/t flagged, z3/e2 note, X2/C hidden, b4/G locked.
 */
public class ExtendedRecord extends y_2 implements i1_2 {
    public Integer rank;
    public Integer score;

    public String name;
    public String code;

    public Long createdAt;

    public String owner;

    public Boolean flagged;

    public String note;

    public Boolean hidden;
    public Boolean locked;

    /**
     * p5 runs only when the runtime type also implements i_2.
     */
    public ExtendedRecord() {
        if (this instanceof i_2) ((i_2) this).p5();
    }

    @Override
    public void J(String value) {
        this.owner = value;
    }
    @Override
    public void X2(Boolean value) {
        this.hidden = value;
    }
    @Override
    public void Y(Boolean value) {
        this.flagged = value;
    }
    @Override
    public Boolean C() {
        return this.hidden;
    }
    @Override
    public Boolean G() {
        return this.locked;
    }
    @Override
    public void a(String value) {
        this.name = value;
    }
    @Override
    public String b() {
        return this.name;
    }
    @Override
    public void b4(Boolean value) {
        this.locked = value;
    }
    @Override
    public Integer c() {
        return this.rank;
    }
    @Override
    public Long d() {
        return this.createdAt;
    }
    @Override
    public Integer e() {
        return this.score;
    }
    @Override
    public void e0(String value) {
        this.code = value;
    }
    @Override
    public String e2() {
        return this.note;
    }
    @Override
    public void g(Integer value) {
        this.rank = value;
    }
    @Override
    public String h0() {
        return this.code;
    }
    @Override
    public void p(Long value) {
        this.createdAt = value;
    }
    @Override
    public void q2(Integer value) {
        this.score = value;
    }
    @Override
    public Boolean t() {
        return this.flagged;
    }
    @Override
    public String x() {
        return this.owner;
    }
    @Override
    public void z3(String value) {
        this.note = value;
    }
}
