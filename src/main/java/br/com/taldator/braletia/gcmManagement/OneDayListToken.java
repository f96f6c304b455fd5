package br.com.taldator.braletia.gcmManagement;

import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;

import java.util.ArrayList;

import e8.a_2;

/**
 * Exists only to keep ArrayList<OneDayJson> readable at runtime despite erasure.
 */
class OneDayListToken extends a_2<ArrayList<OneDayJson>> {
}
