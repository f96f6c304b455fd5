/*
 * Abstract manager that a static factory builds from an owner together with that owner's
 * view-model store.
 */
package app.lifecycle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import owner.LifecycleOwner;
import owner.ViewModelStoreOwner;

public abstract class OwnerStoreManager {

    /**
     * The type bound requires a single owner that implements both interfaces.
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> OwnerStoreManager create(T owner) {
        return new OwnerStoreManagerImpl(owner, owner.getViewModelStore());
    }

    @Deprecated
    public abstract void dump(String s, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strings);
}
