package app.push;

import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;

import java.util.ArrayList;

/**
 * Supplies the list type used when multiple-days times are parsed.
 */
class MultipleDaysListType extends e8.a_2<ArrayList<ExtendedDateJson>> {
    public MultipleDaysListType() {}
}
