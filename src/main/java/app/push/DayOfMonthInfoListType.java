package app.push;

import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;

import java.util.ArrayList;

/**
 * Supplies the list type used when monthly times are parsed.
 */
class DayOfMonthInfoListType extends e8.a_2<ArrayList<DayOfMonthInfoJson>> {
    public DayOfMonthInfoListType() {}
}
