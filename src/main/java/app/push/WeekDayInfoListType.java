package app.push;

import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;

import java.util.ArrayList;

/**
 * Supplies the list type used when weekly times are parsed.
 */
class WeekDayInfoListType extends e8.a_2<ArrayList<WeeDayInfoJson>> {
    public WeekDayInfoListType() {}
}
