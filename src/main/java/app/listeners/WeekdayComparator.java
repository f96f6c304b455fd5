/*
 * Sorts weekday entries ascending by weekday number. For example, weekdays 2 and 5 compare as -1,
 * and equal weekdays compare as 0.
 */
package app.listeners;

import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;

import java.util.Comparator;

public final class WeekdayComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ((WeeDayInfoJson)a).getWeekday() < ((WeeDayInfoJson)b).getWeekday() ? -1 : (((WeeDayInfoJson)a).getWeekday() == ((WeeDayInfoJson)b).getWeekday() ? 0 : 1);
    }
}
