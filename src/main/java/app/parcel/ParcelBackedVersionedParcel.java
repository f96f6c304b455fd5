/*
 * Reads and writes versioned fields over an Android Parcel. Each field is stored as an int size,
 * an int field id and then its value. The size counts from the field's first byte, so a reader can
 * jump from header to header. n opens a field, flushFieldSize writes back the size of the open
 * field, and h walks the headers between startPosition and endPosition to find an id before the
 * typed reads take its value. Reads and writes come in matching pairs, such as o with e for
 * booleans and p with f for byte arrays.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

import v.b_2;

/**
 * Versioned parcel that is backed by a {@link Parcel}.
 */
public final class ParcelBackedVersionedParcel extends VersionedParcel {
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    /**
     * Offset of the next field header that h will read; it starts at startPosition.
     */
    public int currentPosition;
    public final String prefix;

    // keys: field ids, values: parcel position in bytes
    public final SparseIntArray positions = new SparseIntArray();

    /**
     * The field whose size is still the placeholder 0. -1 means no field is open, and then
     * flushFieldSize does nothing.
     */
    public int pendingFieldId = -1;
    /**
     * The id from the last header h read; it is -1 before any header is read.
     */
    public int currentFieldId = -1;

    public ParcelBackedVersionedParcel(Parcel p) {
        // Covers the parcel from its current data position up to its data size.
        this(p, p.dataPosition(), p.dataSize(), "", new b_2<String, Method>(),
                new b_2<String, Method>(),
                new b_2<String, Class>());
    }

    public ParcelBackedVersionedParcel(Parcel parcel, int start, int end,
                                       String prefix, b_2<String, Method> readCache, b_2<String, Method> writeCache,
                                       b_2<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.parcel = parcel;
        startPosition = start;
        endPosition = end;
        currentPosition = startPosition;
        this.prefix = prefix;
    }

    // Creates a sub-parcel that starts at the current data position
    @Override
    public ParcelBackedVersionedParcel a() {
        return new ParcelBackedVersionedParcel(parcel, parcel.dataPosition(),
                currentPosition == startPosition ? endPosition : currentPosition, prefix + "  ",
                a, b, c);
    }

    // Reads a boolean stored as an int
    @Override
    public boolean e() {
        return parcel.readInt() != 0;
    }

    // Reads a length-prefixed byte array, null for a negative length
    @Override
    public byte[] f() {
        int size = parcel.readInt();
        // A negative length reads back as null, matching the -1 that p writes for null; a length
        // of zero gives an empty array.
        if (size < 0) {
            return null;
        } else {
            byte[] bytes = new byte[size];
            parcel.readByteArray(bytes);
            return bytes;
        }
    }

    @Override
    public CharSequence g() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    // Moves forward field by field until the given field id is reached
    @Override
    public boolean h(int fieldId) {
        while (true) {
            // Past the end, a field counts as found only if its id was already reached.
            if (currentPosition >= endPosition) {
                return currentFieldId == fieldId;
            }
            if (currentFieldId == fieldId) {
                return true;
            } else {
                if (String.valueOf(currentFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                    return false;
                }
                // For example, at currentPosition 100 this reads size 12 and id 3. That leaves the
                // parcel at 108, where the value starts, and moves currentPosition to 112, the
                // next header.
                parcel.setDataPosition(currentPosition);
                int dataPosition = parcel.readInt();
                currentFieldId = parcel.readInt();
                currentPosition += dataPosition;
            }
        }
    }

    @Override
    public int i() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T k() {
        // Uses this class's class loader to create the Parcelable.
        return parcel.readParcelable(ParcelBackedVersionedParcel.class.getClassLoader());
    }

    @Override
    public String l() {
        return parcel.readString();
    }

    // Starts writing a new field
    @Override
    public void n(int fieldId) {
        // The previous field's size is written before the new header; otherwise that field would
        // keep its placeholder 0.
        flushFieldSize();
        pendingFieldId = fieldId;
        // reserve space for field size and field id
        positions.put(fieldId, parcel.dataPosition());
        r(0);
        r(fieldId);
    }

    @Override
    public void o(boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void p(byte[] bytes) {
        if (bytes != null) {
            parcel.writeInt(bytes.length);
            parcel.writeByteArray(bytes);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void q(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, parcel, 0);
    }

    @Override
    public void r(int value) {
        parcel.writeInt(value);
    }

    @Override
    public void t(Parcelable parcelable) {
        parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void u(String value) {
        parcel.writeString(value);
    }

    /**
     * For example, a field opened at 100 that holds one int ends at 112, which is 8 header bytes
     * plus 4. So 12 is written at 100, and the position goes back to 112 for further writes.
     */
    public void flushFieldSize() {
        if (pendingFieldId >= 0) {
            int position = positions.get(pendingFieldId);
            int size = parcel.dataPosition();
            parcel.setDataPosition(position);
            parcel.writeInt(size - position);
            parcel.setDataPosition(size);
        }
    }
}
