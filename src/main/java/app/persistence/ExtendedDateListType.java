package app.persistence;

import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;

import e8.a_2;

import java.util.ArrayList;

/**
 * This named subclass lets ArrayList<ExtendedDateJson> survive erasure in the superclass
 * signature.
 */
class ExtendedDateListType extends a_2<ArrayList<ExtendedDateJson>> {}
