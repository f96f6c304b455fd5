/*
 * Binder interface for a remote module loader: two calls return a g5.a_2 for a named module, three
 * return integer versions, and all can throw RemoteException.
 */
package app.dynamite;

import android.os.IInterface;
import android.os.RemoteException;

public interface DynamiteLoader extends IInterface {

    g5.a_2 createModuleContext(g5.b_2 wrapper, String name, int value) throws RemoteException;

    int getLoaderVersion() throws RemoteException;

    int getModuleVersion(g5.b_2 wrapper, String name, boolean flag) throws RemoteException;

    int getRemoteModuleVersion(g5.b_2 wrapper, String name, boolean flag) throws RemoteException;

    g5.a_2 loadModule(g5.b_2 wrapper, String name, int value) throws RemoteException;
}
