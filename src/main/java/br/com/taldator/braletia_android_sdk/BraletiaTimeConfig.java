/*
 * Plain holder for an access period: its type, a start and end timestamp, daily start and end
 * times, and weekdays. Numeric fields are boxed, so unused ones can stay null.
 */
package br.com.taldator.braletia_android_sdk;

import java.util.ArrayList;

public final class BraletiaTimeConfig {

    public AuthPeriodType authPeriodType;
    public Integer startUnixTimestamp;
    public Integer endUnixTimestamp;
    public Integer startHour;
    public Integer endHour;
    public Integer startMinute;
    public Integer endMinute;
    public ArrayList<String> weekdays;

    public enum AuthPeriodType {
        PERMANENT,
        PERIOD,
        ONE_TIME,
        CYCLIC_PERMANENT,
        CYCLIC,
        RESET
    }
}
