package app.persistence;

import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;

import e8.a_2;

import java.util.ArrayList;

/**
 * Its superclass signature records ArrayList<WeeDayInfoJson> so it can be looked up at run time.
 */
class WeekDayListType extends a_2<ArrayList<WeeDayInfoJson>> {}
