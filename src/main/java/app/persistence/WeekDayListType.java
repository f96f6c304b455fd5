/*
 * Gson type token for an ArrayList of WeeDayInfoJson, used when parsing weekly invite schedules.
 */
package app.persistence;

import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class WeekDayListType extends TypeToken<ArrayList<WeeDayInfoJson>> {}
