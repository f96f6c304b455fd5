/*
 * Rebuilds a Status from a Parcel, reading tagged fields until end and routing fields 1, 2, 3 and
 * 1000 into locals; other field ids go to k.
 */
package api.scope;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        PendingIntent intent;
        int header;
        PendingIntent pendingIntent = null;
        int end = SafeParcelReader.l(parcel);
        String string = null;
        int interesting = 0;
        int type = 0;
        while ( parcel.dataPosition() < end ) {
            // The field id is the header's low 16 bits; the full header is still passed to the
            // readers.
            switch ( 0xFFFF & (header = parcel.readInt()) ) {
                case 1:
                    header = SafeParcelReader.h(parcel, header);
                    type = header;
                    break;
                case 2:
                    string = SafeParcelReader.c(parcel, header);
                    break;
                case 3:
                    intent = SafeParcelReader.b(parcel, header, PendingIntent.CREATOR);
                    pendingIntent = intent;
                    break;
                case 1000:
                    header = SafeParcelReader.h(parcel, header);
                    interesting = header;
                    break;
                default:
                    SafeParcelReader.k(parcel, header);
                    break;
            }
        }
        SafeParcelReader.e(parcel, end);
        // Field 1000 becomes the first constructor argument and field 1 the second; absent fields
        // stay 0 or null, and a repeated field keeps its last value.
        return new Status(interesting, type, pendingIntent, string);
    }

    @Override
    public final Object[] newArray(int size) {
        // Every entry of the new array starts as null.
        return new Status[size];
    }
}
