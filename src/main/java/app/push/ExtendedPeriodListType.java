package app.push;

import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;

import java.util.ArrayList;

/**
 * Supplies the list type used when extended-period times are parsed.
 */
class ExtendedPeriodListType extends e8.a_2<ArrayList<ExtendedDateJson>> {
    public ExtendedPeriodListType() {}
}
