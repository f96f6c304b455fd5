package br.com.taldator.braletia.gcmManagement;

import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;

import java.util.ArrayList;

import e8.a_2;

/**
 * Exists only to keep ArrayList<WeeDayInfoJson> readable at runtime despite erasure.
 */
class WeeDayInfoListToken extends a_2<ArrayList<WeeDayInfoJson>> {
}
