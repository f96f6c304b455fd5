/*
 * Gson type token for ArrayList of ExtendedDateJson, so JSON arrays deserialize into typed
 * elements.
 */
package app.push;

import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class ExtendedPeriodListType extends TypeToken<ArrayList<ExtendedDateJson>> {
    public ExtendedPeriodListType() {}
}
