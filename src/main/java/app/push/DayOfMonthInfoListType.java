/*
 * Gson type token for ArrayList of DayOfMonthInfoJson, so JSON arrays deserialize into typed
 * elements.
 */
package app.push;

import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class DayOfMonthInfoListType extends TypeToken<ArrayList<DayOfMonthInfoJson>> {
    public DayOfMonthInfoListType() {}
}
