package records;

import app.realm.m0_2;
import app.realm.y_2;
import ja.i_2;

/**
 * Every field is boxed and can be null. Setter/getter pairs: g/c code, a/b message, g1/p0 failed,
 * t4/n2 retried. Note that p0 returns failed, not retried.
 */
public class StatusRecord extends y_2 implements m0_2 {
    public Integer code;

    public String message;

    public Boolean failed;

    public Boolean retried;

    public StatusRecord() {
        if (this instanceof i_2) ((i_2) this).p5();
    }

    @Override
    public void a(String value) {
        this.message = value;
    }
    @Override
    public String b() {
        return this.message;
    }
    @Override
    public Integer c() {
        return this.code;
    }
    @Override
    public void g(Integer value) {
        this.code = value;
    }
    @Override
    public void g1(Boolean value) {
        this.failed = value;
    }
    @Override
    public Boolean n2() {
        return this.retried;
    }
    @Override
    public Boolean p0() {
        return this.failed;
    }
    @Override
    public void t4(Boolean value) {
        this.retried = value;
    }
}
