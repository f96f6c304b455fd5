/*
 * Orders monthly schedule entries. When the first entry has a day of month, entries are ordered by
 * that day, ascending; otherwise by which-weekday and then by weekday, ascending.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;

import java.util.Comparator;

public final class DayOfMonthInfoComparator implements Comparator{

    @Override
    public final int compare(Object o, Object t1) {

        DayOfMonthInfoJson dayOfMonthInfoJsonA = ((DayOfMonthInfoJson) o);
        DayOfMonthInfoJson dayOfMonthInfoJsonB = ((DayOfMonthInfoJson) t1);

        // Only the first argument's day of month decides which branch compares the pair.
        if (dayOfMonthInfoJsonA.getDayOfMonth() != null){
            if (dayOfMonthInfoJsonA.getDayOfMonth() < dayOfMonthInfoJsonB.getDayOfMonth()){
                return -1;
            }else if (dayOfMonthInfoJsonA.getDayOfMonth() == dayOfMonthInfoJsonB.getDayOfMonth()) {
                return 0;
            } else {
                return 1;
            }
        }else{
            // For example, (which 2, weekday 5) against (2, 1) ties on which-weekday, so weekday
            // decides and 5 > 1 returns 1.
            if (dayOfMonthInfoJsonA.getWhichWeekday() < dayOfMonthInfoJsonB.getWhichWeekday()){
                return -1;
            }else if (dayOfMonthInfoJsonA.getWhichWeekday() == dayOfMonthInfoJsonB.getWhichWeekday()){
                if (dayOfMonthInfoJsonA.getWeekday() < dayOfMonthInfoJsonB.getWeekday()){
                    return -1;
                }else if ( dayOfMonthInfoJsonA.getWeekday() == dayOfMonthInfoJsonB.getWeekday()){
                    return 0;
                }else{
                    return 1;
                }
            }else{
                return 1;
            }
        }

    }

}
