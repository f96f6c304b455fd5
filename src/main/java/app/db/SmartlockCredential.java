package app.db;

import app.realm.g0_2;
import app.realm.y_2;

import ja.i_2;

/**
 * Field names match the SmartlockCredentialRealm columns in DatabaseMigration; isOneTime exists
 * only from schema version 2 on.
 */
public class SmartlockCredential extends y_2 implements g0_2 {

    public String mac;
    public String token;
    public Integer dateType;
    public Integer weekdays;
    public Integer startHour;
    public Integer endHour;
    public Integer startMinutes;
    public Integer endMinutes;
    public Integer startUnixTimestamp;
    public Integer endUnixTimestamp;
    public Boolean isOneTime;

    /**
     * Calls p5 only when the runtime instance also implements i_2.
     */
    public SmartlockCredential() {
        if (this instanceof i_2) {
            ((i_2) this).p5();
        }
    }

    /**
     * Accessor names come from g0_2. Map each one by the field it touches, not by its letters.
     */
    @Override
    public String E() {
        return mac;
    }

    @Override
    public void I(String mac) {
        this.mac = mac;
    }

    @Override
    public void N(Integer value) {
        this.endMinutes = value;
    }

    @Override
    public Boolean O0() {
        return isOneTime;
    }

    @Override
    public void R(Integer value) {
        this.endHour = value;

    }

    @Override
    public void S(Integer value) {
        this.startUnixTimestamp = value;
    }

    @Override
    public void T2(Boolean value) {
        this.isOneTime = value;
    }

    @Override
    public Integer V() {
        return endUnixTimestamp;
    }

    /**
     * Stores dateType, whatever the parameter is called; l reads it back.
     */
    @Override
    public void Z(Integer weight) {
        this.dateType = weight;
    }

    /**
     * Writes startMinutes, which r0 returns.
     */
    @Override
    public void d0(Integer rank) {
        this.startMinutes = rank;
    }

    /**
     * Writes startHour, which u0 returns.
     */
    @Override
    public void g0(Integer level) {
        this.startHour = level;
    }

    @Override
    public Integer l() {
        return dateType;
    }

    @Override
    public Integer l0() {
        return endMinutes;
    }

    @Override
    public void m(String token) {
        this.token  = token;
    }

    /**
     * Writes weekdays, which z returns.
     */
    @Override
    public void m0(Integer score) {
        this.weekdays = score;
    }

    @Override
    public String q() {
        return token;
    }

    @Override
    public Integer r0() {
        return startMinutes;
    }

    /**
     * Writes endUnixTimestamp, which V returns.
     */
    @Override
    public void s0(Integer index) {
        this.endUnixTimestamp = index;

    }

    @Override
    public Integer u0() {
        return startHour;
    }

    @Override
    public Integer v0() {
        return endHour;
    }

    @Override
    public Integer w0() {
        return startUnixTimestamp;
    }

    @Override
    public Integer z() {
        return weekdays;
    }
}
