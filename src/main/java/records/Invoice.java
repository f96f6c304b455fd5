package records;

import io.realm.InvoiceAccessor;
import app.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Each accessor maps to its same-named field. The four long values are primitive and read 0 when
 * unset, while extra is boxed and can be null.
 */
public class Invoice extends RealmObject
        implements InvoiceAccessor {

    public Long extra;
    public String note, heading, subtitle, signature, footer;

    /**
     * Each item is a Sequence holding one long, read through getCount. The list can be null on a
     * new object until setPieces runs.
     */
    public RealmList<Sequence> pieces;
    /**
     * startTime and endTime are independent fields; nothing here keeps endTime at or after
     * startTime.
     */
    public long startTime, endTime, offset, amount;

    /**
     * Primitive, so a new invoice reads as not archived.
     */
    public boolean archived;

    public Invoice() {
        // Managed proxies need their Realm object context injected.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public void setPieces(RealmList pieces) {
        this.pieces = pieces;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public void setHeading(String heading) {
        this.heading = heading;
    }

    @Override
    public String getHeading() {
        return heading;
    }

    @Override
    public long getOffset() {
        return offset;
    }

    @Override
    public Long getExtra() {
        return extra;
    }

    @Override
    public void setOffset(long offset) {
        this.offset = offset;
    }

    @Override
    public void setAmount(long amount) {
        this.amount = amount;
    }

    @Override
    public boolean isArchived() {
        return archived;
    }

    @Override
    public String getFooter() {
        return footer;
    }

    @Override
    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public void setFooter(String footer) {
        this.footer = footer;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public RealmList getPieces() {
        return pieces;
    }

    @Override
    public void setExtra(Long extra) {
        this.extra = extra;
    }

    @Override
    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public long getAmount() {
        return amount;
    }
}
