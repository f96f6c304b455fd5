package records;

import app.realm.l0_2;
import app.realm.t_2;
import app.realm.y_2;
import ja.i_2;

/**
 * Every scalar field is boxed, so each can be null, including size. Setter/getter pairs: u/e kind,
 * a/b caption, g/c size, A0/I2 pinned, F3/h4 starred, x4/y0 archived, u5/z5 updatedAt, n0/W items.
 */
public class ListingRecord extends y_2 implements l0_2 {
    public String kind;

    public Integer size;

    public String caption;

    public Boolean pinned;

    public Long updatedAt;

    public Boolean starred;

    public Boolean archived;

    public t_2<StatusRecord> items;

    public ListingRecord() {
        if (this instanceof i_2) ((i_2) this).p5();
    }

    @Override
    public void A0(Boolean value) {
        this.pinned = value;
    }
    @Override
    public void F3(Boolean value) {
        this.starred = value;
    }
    @Override
    public Boolean I2() {
        return this.pinned;
    }
    /**
     * Both accessors use the raw t_2, while the field's elements are StatusRecord.
     */
    @Override
    public t_2 W() {
        return this.items;
    }
    @Override
    public void a(String value) {
        this.caption = value;
    }
    @Override
    public String b() {
        return this.caption;
    }
    @Override
    public Integer c() {
        return this.size;
    }
    @Override
    public String e() {
        return this.kind;
    }
    @Override
    public void g(Integer value) {
        this.size = value;
    }
    @Override
    public Boolean h4() {
        return this.starred;
    }
    @Override
    public void n0(t_2 value) {
        this.items = value;
    }
    @Override
    public void u(String value) {
        this.kind = value;
    }
    @Override
    public void u5(Long value) {
        this.updatedAt = value;
    }
    @Override
    public void x4(Boolean value) {
        this.archived = value;
    }
    @Override
    public Boolean y0() {
        return this.archived;
    }
    @Override
    public Long z5() {
        return this.updatedAt;
    }
}
