/*
 * Binder proxy for DynamiteLoaderV2, built the same way as DynamiteLoaderProxy, with transaction
 * code 2 for createModuleContextV2 and 3 for loadModuleV2.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderV2Proxy extends l5.a_2 implements DynamiteLoaderV2 {

    public DynamiteLoaderV2Proxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    @Override
    public final g5.a_2 createModuleContextV2(g5.b_2 wrapper, String name, int value, g5.b_2 extra) throws RemoteException {
        Parcel data = J();
        int ignored = l5.c_2.a;
        data.writeStrongBinder(wrapper);
        data.writeString(name);
        data.writeInt(value);
        // The extra binder goes last, after value, so the first three fields keep the same layout
        // as the version-one calls.
        data.writeStrongBinder(extra);
        Parcel reply = K(data, 2);
        // The reply holds only a binder, which g5.a_2.a_3.K turns into the returned g5.a_2 before
        // the reply is recycled.
        g5.a_2 result = g5.a_2.a_3.K(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final g5.a_2 loadModuleV2(g5.b_2 wrapper, String name, int value, g5.b_2 extra) throws RemoteException {
        Parcel data = J();
        int ignored = l5.c_2.a;
        data.writeStrongBinder(wrapper);
        data.writeString(name);
        data.writeInt(value);
        data.writeStrongBinder(extra);
        Parcel reply = K(data, 3);
        g5.a_2 result = g5.a_2.a_3.K(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
