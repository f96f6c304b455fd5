/*
 * Named TypeToken subclass whose getType() yields ArrayList<OneDayJson> for Gson list
 * deserialization.
 */
package br.com.taldator.braletia.gcmManagement;

import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class OneDayListToken extends TypeToken<ArrayList<OneDayJson>> {
}
