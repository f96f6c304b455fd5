/*
 * Gson type token for an ArrayList of OneDayJson, used when parsing one-day invite schedules.
 */
package app.persistence;

import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class OneDayListType extends TypeToken<ArrayList<OneDayJson>> {}
