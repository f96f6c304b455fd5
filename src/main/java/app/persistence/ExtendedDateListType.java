/*
 * Gson type token for an ArrayList of ExtendedDateJson, used when parsing extended period invite
 * schedules.
 */
package app.persistence;

import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ExtendedDateListType extends TypeToken<ArrayList<ExtendedDateJson>> {}
