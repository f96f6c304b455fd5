/*
 * Second loader interface whose two calls take the same wrapper, name and value as DynamiteLoader,
 * plus a second g5.b_2 argument.
 */
package app.dynamite;

import android.os.IInterface;
import android.os.RemoteException;

public interface DynamiteLoaderV2 extends IInterface {

    g5.a_2 createModuleContextV2(g5.b_2 wrapper, String name, int value, g5.b_2 extra) throws RemoteException;

    g5.a_2 loadModuleV2(g5.b_2 wrapper, String name, int value, g5.b_2 extra) throws RemoteException;
}
