/*
 * Client-side proxy that turns each DynamiteLoader call into a binder transaction on the IBinder
 * given to the constructor. Each method takes a Parcel from J(), writes its arguments, passes it
 * to K with its own code, reads the single result from the reply and then recycles the reply. The
 * codes are 2 for loadModule, 3 for getRemoteModuleVersion, 4 for createModuleContext, 5 for
 * getModuleVersion and 6 for getLoaderVersion.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends l5.a_2 implements DynamiteLoader {

    public DynamiteLoaderProxy(IBinder binder) {
        // The remote side is named by this descriptor string, which is passed unchanged to l5.a_2.
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    @Override
    public final int getLoaderVersion() throws RemoteException {
        Parcel reply = K(J(), 6);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final g5.a_2 createModuleContext(g5.b_2 wrapper, String name, int value) throws RemoteException {
        Parcel data = J();
        int ignored = l5.c_2.a;
        // Parcel fields are positional, so the order wrapper, name, value is part of the call's
        // contract.
        data.writeStrongBinder(wrapper);
        data.writeString(name);
        data.writeInt(value);
        Parcel reply = K(data, 4);
        g5.a_2 result = g5.a_2.a_3.K(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final int getModuleVersion(g5.b_2 wrapper, String name, boolean flag) throws RemoteException {
        Parcel data = J();
        int ignored = l5.c_2.a;
        data.writeStrongBinder(wrapper);
        data.writeString(name);
        // The boolean travels as an int: true is 1 and false is 0.
        data.writeInt(flag ? 1 : 0);
        Parcel reply = K(data, 5);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final g5.a_2 loadModule(g5.b_2 wrapper, String name, int value) throws RemoteException {
        Parcel data = J();
        int ignored = l5.c_2.a;
        data.writeStrongBinder(wrapper);
        data.writeString(name);
        data.writeInt(value);
        Parcel reply = K(data, 2);
        g5.a_2 result = g5.a_2.a_3.K(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final int getRemoteModuleVersion(g5.b_2 wrapper, String name, boolean flag) throws RemoteException {
        Parcel data = J();
        int ignored = l5.c_2.a;
        data.writeStrongBinder(wrapper);
        data.writeString(name);
        data.writeInt(flag ? 1 : 0);
        Parcel reply = K(data, 3);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
