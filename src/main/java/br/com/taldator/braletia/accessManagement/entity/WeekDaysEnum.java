/*
 * Maps day codes 0 to 6, with Sunday first, to the string resources of the full day names. Both
 * lookups test the codes in order and fall back to SAT for anything unmatched. A code outside 0 to
 * 6 therefore silently yields Saturday instead of failing.
 */
package br.com.taldator.braletia.accessManagement.entity;

import br.com.taldator.braletia.R;

import java.io.Serializable;

public enum WeekDaysEnum implements Serializable {
    /**
     * Each code equals the constant's ordinal. This differs from java.util.Calendar's DAY_OF_WEEK,
     * which runs from 1 for Sunday to 7 for Saturday, so Calendar values are off by one here.
     */
    SUN(R.string.sunday_full,0),
    MON(R.string.monday_full,1),
    TUE(R.string.tuesday_full,2),
    WED(R.string.wednesday_full,3),
    THU(R.string.thursday_full,4),
    FRI(R.string.friday_full,5),
    SAT(R.string.saturday_full, 6);

    private int stringID;
    private int code;
    WeekDaysEnum(int stringID, int code) {
        this.stringID = stringID;
        this.code = code;
    }
    public int getStringID() {
        return stringID;
    }
    public int getCode() {
        return code;
    }

    /**
     * Any code other than 0 to 5 reaches the final return. For example, 6, 7 and -1 all give SAT.
     */
    public static WeekDaysEnum getWeekDay(int code) {
       if (code == SUN.getCode()) {
           return SUN;
       }
        if (code == MON.getCode()) {
            return MON;
        }
        if (code == TUE.getCode()) {
            return TUE;
        }
        if (code == WED.getCode()) {
            return WED;
        }
        if (code == THU.getCode()) {
            return THU;
        }
        if (code == FRI.getCode()) {
            return FRI;
        }
        return SAT;
    }

    /**
     * Gives the same result as getWeekDay(code).getStringID(), with the same Saturday fallback for
     * unknown codes.
     */
    public static int getWeekNameByCode(int code) {
        if (code == SUN.getCode()) {
            return SUN.getStringID();
        }
        if (code == MON.getCode()) {
            return MON.getStringID();
        }
        if (code == TUE.getCode()) {
            return TUE.getStringID();
        }
        if (code == WED.getCode()) {
            return WED.getStringID();
        }
        if (code == THU.getCode()) {
            return THU.getStringID();
        }
        if (code == FRI.getCode()) {
            return FRI.getStringID();
        }
        return SAT.getStringID();
    }
}
