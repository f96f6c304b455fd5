/*
 * Gson type token for an ArrayList of DayOfMonthInfoJson, used when parsing monthly invite
 * schedules.
 */
package app.persistence;

import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class DayOfMonthListType extends TypeToken<ArrayList<DayOfMonthInfoJson>> {}
