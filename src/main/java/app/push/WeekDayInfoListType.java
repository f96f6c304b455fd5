/*
 * Gson type token for ArrayList of WeeDayInfoJson, so JSON arrays deserialize into typed elements.
 */
package app.push;

import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class WeekDayInfoListType extends TypeToken<ArrayList<WeeDayInfoJson>> {
    public WeekDayInfoListType() {}
}
