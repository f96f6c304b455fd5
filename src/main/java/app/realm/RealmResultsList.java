package app.realm;

import io.realm.internal.OsResults;

/**
 * Creates managed results whose row accessor shares the realm, OsResults and element class passed
 * in.
 */
public final class RealmResultsList<E> extends ManagedResults<E> {
    public RealmResultsList(io.realm.m_2 realm, OsResults osResults, Class cls) {
        super(realm, osResults, new RowBackedAccessor<>(realm, osResults, cls));
    }
}
