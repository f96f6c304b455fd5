/*
 * Named TypeToken subclass whose getType() yields ArrayList<WeeDayInfoJson> for Gson list
 * deserialization.
 */
package br.com.taldator.braletia.gcmManagement;

import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class WeeDayInfoListToken extends TypeToken<ArrayList<WeeDayInfoJson>> {
}
