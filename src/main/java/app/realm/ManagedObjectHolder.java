/*
 * State holder for a managed model object: it keeps the wrapped base object, a row, a realm and an
 * excluded-field list that start unset, plus an accepting flag that starts true. requireManaged
 * rejects values that are unmanaged or from another realm, and release switches accepting off and
 * drops the exclusion list.
 */
package app.realm;

import proxy.ManagedRealmObject;
import proxy.RowReference;

import java.util.List;

public final class ManagedObjectHolder<E extends ListItemSource>  {

    public final E baseObject;
    public RowReference row;
    public io.realm.a_2 realm;
    public List<String> excludedFields;
    public boolean loaded;
    public boolean accepting = true;

    public ManagedObjectHolder(E baseObject) {
        new io.realm.internal.c_2<>();
        this.baseObject = baseObject;
    }

    public final void requireManaged(RealmModel element) {
        if (!RealmModel.isManaged(element) || !(element instanceof ManagedRealmObject)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // The realm comparison is by reference against this holder's realm field.
        if (((ManagedRealmObject) element).getRow().realm != realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
    }

    public final void release() {
        accepting = false;
        excludedFields = null;
    }


}
