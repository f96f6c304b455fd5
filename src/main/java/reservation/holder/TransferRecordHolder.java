/*
 * Final wrapper whose result field keeps the TransferRecord given to its constructor.
 */
package reservation.holder;

import records.TransferRecord;

public final class TransferRecordHolder {

    public final TransferRecord result;

    public TransferRecordHolder( TransferRecord rec ) {
        result = rec;
    }
}
