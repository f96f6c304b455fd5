/*
 * Maps integer invite date codes to enum constants and to Portuguese display labels. Both lookups
 * check the code against each constant in turn.
 */
package br.com.taldator.braletia.accessManagement.entity;

public enum InviteDateType {

    /**
     * The declaration order does not follow the codes, so ordinal() differs from getCode(); e.g.
     * MONTHLY has ordinal 1 but code 2.
     */
    ONE_DAY(0),
    MONTHLY(2),
    NONE(-1),
    EXTENDED_PERIOD(1),
    WEEKLY(3),
    MULTIPLEDAYS(4);

    int code;

    InviteDateType(int code) {
        this.code = code;
    }

    /**
     * Any code outside 0 to 4, including NONE's own -1, returns the fallback error text.
     */
    public static String getInviteDateString(int code) {
        if(code == ONE_DAY.getCode()) return "Único dia";
        if(code == MONTHLY.getCode()) return "Mensalmente";
        if(code == EXTENDED_PERIOD.getCode()) return "Tempo Corrido";
        if(code == WEEKLY.getCode()) return "Semanalmente";
        if(code == MULTIPLEDAYS.getCode()) return "Múltiplos dias";
        else return "Houve um erro";
    }

    /**
     * 3 returns WEEKLY; an unmatched code such as 7 falls back to NONE.
     */
    public static InviteDateType getInviteDateType (int code) {
        if(code == ONE_DAY.getCode()) return ONE_DAY;
        if(code == MONTHLY.getCode()) return MONTHLY;
        if(code == EXTENDED_PERIOD.getCode()) return EXTENDED_PERIOD;
        if(code == WEEKLY.getCode()) return WEEKLY;
        if(code == MULTIPLEDAYS.getCode()) return MULTIPLEDAYS;
        else return NONE;
    }

    public int getCode() {
        return code;
    }
}
