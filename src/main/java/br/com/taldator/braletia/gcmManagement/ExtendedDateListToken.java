/*
 * Named TypeToken subclass whose getType() yields ArrayList<ExtendedDateJson>, so Gson can read a
 * JSON array into that list type.
 */
package br.com.taldator.braletia.gcmManagement;

import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class ExtendedDateListToken extends TypeToken<ArrayList<ExtendedDateJson>> {
}
