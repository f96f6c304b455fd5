/*
 * Parcelable wrapper around a b value: reading from a Parcel builds it through a(parcel).k(), and
 * writing hands it to a(parcel).o(), so both directions go through a new a over the same Parcel.
 */
package androidx.versionedparcelable;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import m1.a;
import m1.b;

@SuppressLint("BanParcelableUsage")
public class ParcelImpl implements Parcelable {
    /**
     * Android looks up this public static CREATOR field when unparcelling, and it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ParcelImpl> CREATOR = new Parcelable.Creator<ParcelImpl>() {
        @Override
        public ParcelImpl createFromParcel(Parcel parcel) {
            return new ParcelImpl(parcel);
        }

        @Override
        public ParcelImpl[] newArray(int i10) {
            return new ParcelImpl[i10];
        }
    };
    public final b mParcel;

    public ParcelImpl(Parcel parcel) {
        this.mParcel = new a(parcel).k();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i10) {
        new a(parcel).o(this.mParcel);
    }
}
