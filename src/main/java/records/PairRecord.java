package records;

import app.realm.k0_2;
import app.realm.y_2;
import ja.i_2;

/**
 * min and max are separate boxed values that can be null, and nothing here keeps min at or below
 * max. Setter/getter pairs: s4/E1 min, U1/f3 max, C0/K1 ascending, G4/z unit.
 */
public class PairRecord extends y_2 implements k0_2 {
    public Long min;
    public Long max;

    public boolean ascending;

    public String unit;

    public PairRecord() {
        if (this instanceof i_2) ((i_2) this).p5();
    }

    @Override
    public void C0(boolean value) {
        this.ascending = value;
    }
    @Override
    public Long E1() {
        return this.min;
    }
    @Override
    public void G4(String value) {
        this.unit = value;
    }
    @Override
    public boolean K1() {
        return this.ascending;
    }
    @Override
    public void U1(Long value) {
        this.max = value;
    }
    @Override
    public Long f3() {
        return this.max;
    }
    @Override
    public void s4(Long value) {
        this.min = value;
    }
    @Override
    public String z() {
        return this.unit;
    }
}
