package br.com.taldator.braletia.gcmManagement;

import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;

import java.util.ArrayList;

import e8.a_2;

/**
 * Exists only to keep ArrayList<DayOfMonthInfoJson> readable at runtime despite erasure.
 */
class DayOfMonthInfoListToken extends a_2<ArrayList<DayOfMonthInfoJson>> {
}
