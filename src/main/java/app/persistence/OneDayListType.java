package app.persistence;

import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;

import e8.a_2;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<OneDayJson> as a type argument that can be read at run time.
 */
class OneDayListType extends a_2<ArrayList<OneDayJson>> {}
