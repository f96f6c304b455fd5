package records;

import app.realm.h1_2;
import app.realm.y_2;
import ja.i_2;

/**
 * Setter/getter pairs: a/b title, e0/h0 summary, g/c level, p/d timestamp, J/x author, Y/t
 * enabled. Every field is boxed, so each can be null until set.
 */
public class ProfileRecord extends y_2 implements h1_2 {
    public Integer level;

    public String title;
    public String summary;

    public Long timestamp;

    public String author;

    public Boolean enabled;

    /**
     * p5 runs only when the runtime type also implements i_2.
     */
    public ProfileRecord() {
        if (this instanceof i_2) ((i_2) this).p5();
    }

    @Override
    public void J(String value) {
        this.author = value;
    }
    @Override
    public void Y(Boolean value) {
        this.enabled = value;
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
    public Integer c() {
        return this.level;
    }
    @Override
    public Long d() {
        return this.timestamp;
    }
    @Override
    public void e0(String value) {
        this.summary = value;
    }
    @Override
    public void g(Integer value) {
        this.level = value;
    }
    @Override
    public String h0() {
        return this.summary;
    }
    @Override
    public void p(Long value) {
        this.timestamp = value;
    }
    @Override
    public Boolean t() {
        return this.enabled;
    }
    @Override
    public String x() {
        return this.author;
    }
}
