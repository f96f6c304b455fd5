/*
 * Rebuilds a Scope from a Parcel: it loops over tagged fields up to end, keeping fields 1 and 2
 * and passing any others to k.
 */
package api.scope;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.l(parcel);
        String str = null;
        int readInt;
        int i = 0;
        while ( parcel.dataPosition() < end ) {
            int header = parcel.readInt();
            // The low 16 bits of header select the field, so a header of 0x00080002 selects case
            // 2.
            switch ( 0xFFFF & header ) {
                case 1:
                    readInt = SafeParcelReader.h( parcel, header );
                    i = readInt;
                    break;
                case 2:
                    str = SafeParcelReader.c( parcel, header );
                    break;
                default:
                    SafeParcelReader.k(parcel, header);
                    break;
            }
        }
        SafeParcelReader.e( parcel, end );
        // Absent fields keep i = 0 and str = null; a repeated field keeps its last value.
        return new Scope( i, str );
    }

    @Override
    public final Object[] newArray(int i) {
        return new Scope[i];
    }
}
