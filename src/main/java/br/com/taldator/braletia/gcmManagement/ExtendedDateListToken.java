package br.com.taldator.braletia.gcmManagement;

import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;

import java.util.ArrayList;

import e8.a_2;

/**
 * Exists only to keep ArrayList<ExtendedDateJson> readable at runtime despite erasure.
 */
class ExtendedDateListToken extends a_2<ArrayList<ExtendedDateJson>> {
}
