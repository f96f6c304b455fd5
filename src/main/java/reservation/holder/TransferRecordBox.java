/*
 * Holds one TransferRecord in the final field result, set at construction.
 */
package reservation.holder;

import records.TransferRecord;

public final class TransferRecordBox {

    public final TransferRecord result;

    public TransferRecordBox(TransferRecord r) {
        this.result = r;
    }
}
