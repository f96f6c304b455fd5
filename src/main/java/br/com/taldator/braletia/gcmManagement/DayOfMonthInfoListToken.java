/*
 * Named TypeToken subclass whose getType() yields ArrayList<DayOfMonthInfoJson>, so Gson can
 * deserialize a JSON array into that list.
 */
package br.com.taldator.braletia.gcmManagement;

import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class DayOfMonthInfoListToken extends TypeToken<ArrayList<DayOfMonthInfoJson>> {
}
