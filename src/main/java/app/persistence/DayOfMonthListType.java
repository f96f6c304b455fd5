package app.persistence;

import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;

import e8.a_2;

import java.util.ArrayList;

/**
 * This fixes ArrayList<DayOfMonthInfoJson> in the class file, where erasure cannot remove it.
 */
class DayOfMonthListType extends a_2<ArrayList<DayOfMonthInfoJson>> {}
