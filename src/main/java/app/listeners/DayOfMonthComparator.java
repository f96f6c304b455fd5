/*
 * Sorts day-of-month schedule entries in ascending order through a raw Comparator. Which branch
 * runs depends only on the first argument, so both arguments are expected to use the same kind of
 * schedule.
 */
package app.listeners;

import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;

import java.util.Comparator;

// Orders by day of month when set, otherwise by week ordinal and then weekday.
public final class DayOfMonthComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        DayOfMonthInfoJson first = (DayOfMonthInfoJson)a;
        DayOfMonthInfoJson second = (DayOfMonthInfoJson)b;
        int firstValue;
        // Example: day 3 against day 10 gives -1, and day 10 against day 3 gives 1.
        if (first.getDayOfMonth() != null) {
            firstValue = first.getDayOfMonth();
            int secondDay = second.getDayOfMonth();
            if (firstValue >= secondDay) {
                if (first.getDayOfMonth() == second.getDayOfMonth()) {
                    return 0;
                } else {
                    return 1;
                }
            } else {
                return -1;
            }
        } else {
            // The week ordinal decides first, so (ordinal 1, weekday 6) sorts before (ordinal 2,
            // weekday 0). Only equal ordinals reach the weekday test: (2, 1) against (2, 4) gives
            // -1.
            firstValue = first.getWhichWeekday();
            int secondWhich = second.getWhichWeekday();
            if (firstValue >= secondWhich) {
                if (first.getWhichWeekday() != second.getWhichWeekday()) {
                    return 1;
                } else {
                    firstValue = first.getWeekday();
                    int secondWeekday = second.getWeekday();
                    if (firstValue >= secondWeekday) {
                        if (first.getWeekday() == second.getWeekday()) {
                            return 0;
                        } else {
                            return 1;
                        }
                    } else {
                        return -1;
                    }
                }
            } else {
                return -1;
            }
        }
    }
}
