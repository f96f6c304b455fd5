/*
 * Schema operations over a realm: each method validates the class name, converts it with Table.s,
 * and then creates, looks up or removes the matching table through realm.h, wrapping tables it
 * returns in StartTimeClickListener.
 */
package app.realm;

import io.realm.internal.OsObjectStore;
import io.realm.internal.Table;

import java.util.Locale;

public final class RealmSchemaImpl extends RealmSchema {

    public RealmSchemaImpl(io.realm.a_2 r) {
        super(r, null);
    }

    @Override
    public final RealmEntry createClass(String className) {
        checkClassName(className);
        String tableName = Table.s(className);
        // The limit Table.h is checked against the given class name, not the converted tableName,
        // and only after conversion; the message reports the limit and that name's length.
        if (className.length() > Table.h) {
            throw new IllegalArgumentException(String.format(Locale.US,
                    "Class name is too long. Limit is %1$d characters: %2$s",
                    Table.h, className.length()));
        }
        return new StartTimeClickListener(realm, realm.h.createTable(tableName));
    }

    @Override
    public final RealmEntry getClassOrNull(String className) {
        checkClassName(className);
        className = Table.s(className);
        // A missing table yields null rather than an exception.
        if (!realm.h.hasTable(className)) {
            return null;
        }
        Table table = realm.h.getTable(className);
        return new StartTimeClickListener(realm, table);
    }

    @Override
    public final void removeClass(String className) {
        realm.d.getClass();
        checkClassName(className);
        String tableName = Table.s(className);
        if (!OsObjectStore.b(realm.h, className)) {
            throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
        }
        RealmEntry objectSchema = classes.remove(tableName);
    }
}
