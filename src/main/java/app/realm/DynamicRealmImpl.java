/*
 * Realm subclass whose schema accessor D always returns the single MutableSchema created for this
 * instance.
 */
package app.realm;

import io.realm.internal.OsSharedRealm;

public final class DynamicRealmImpl extends io.realm.a_2
{
    public DynamicRealmImpl(OsSharedRealm sharedRealm)
    {
        super(sharedRealm);
    }

    @Override
    public BaseSchema D()
    {
        return schema;
    }

    public final MutableSchema schema = new MutableSchema(this);

}
