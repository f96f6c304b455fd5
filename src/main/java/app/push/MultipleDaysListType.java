/*
 * Gson type token for ArrayList of ExtendedDateJson, with the same generic type as
 * ExtendedPeriodListType.
 */
package app.push;

import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class MultipleDaysListType extends TypeToken<ArrayList<ExtendedDateJson>> {
    public MultipleDaysListType() {}
}
