/*
 * Orders weekly schedule entries by ascending weekday code, returning -1, 0 or 1. Entries with the
 * same weekday compare equal, so Collections.sort keeps them in their input order.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;

import java.util.Comparator;

public final class WeekDayInfoComparator implements Comparator {

    @Override
    public final int compare(Object o, Object t1) {
        WeeDayInfoJson weeDayInfoJsonA = (WeeDayInfoJson)o;
        WeeDayInfoJson weeDayInfoJsonB = (WeeDayInfoJson)t1;

        if (weeDayInfoJsonA.getWeekday() < weeDayInfoJsonB.getWeekday()){
            return -1;
        }else if (weeDayInfoJsonA.getWeekday() == weeDayInfoJsonB.getWeekday()){
            return 0;
        }else {
            return 1;
        }
    }
}
