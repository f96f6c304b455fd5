/*
 * Wraps the record a NativeRealmAny points to, found by its table name and row key, and reports
 * DynamicRealmObject as its class.
 */
package app.realm;

import io.realm.DynamicRealmObject;
import io.realm.internal.Table;
import io.realm.internal.core.NativeRealmAny;

public final class NativeRealmAnyObject extends io.realm.p_2
{

    public NativeRealmAnyObject(io.realm.a_2 realm, NativeRealmAny any)
    {
        super(realm.x(DynamicRealmObject.class, Table.l(any.getRealmModelTableName(realm.h)), any.getRealmModelRowKey()));
    }

    @Override
    public Class<?> c()
    {
        return DynamicRealmObject.class;
    }
}
