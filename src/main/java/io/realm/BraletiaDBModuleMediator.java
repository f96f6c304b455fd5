/*
 * Maps a fixed set of fifteen model classes, all typed as ListItemSource, to the schema names,
 * schema info, column info and proxy objects that a Realm database works with. Each per-class
 * method runs the same chain of exact class comparisons in the same order, and throws through
 * ModuleMediatorBase when no branch matches. Adding or removing a model therefore means touching
 * every method, the modelClasses set and the schema-info map together. Lookups work both ways:
 * getModelClass turns a schema name into a class and getSimpleClassName turns the class back into
 * that name. copyOrUpdate, copy and insertOrUpdate first reduce a possibly proxied object to its
 * model class, and newInstance wraps proxy construction in a set-then-clear of the Realm object
 * context.
 */
package io.realm;

import app.realm.ListItemSource;
import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import realmbase.ModuleMediatorBase;
import realmbase.ProxyContext;
import realmbase.RealmProxy;
import realmbase.SchemaColumns;
import records.ExtendedRecord;
import records.OneDayRealm;
import records.IndexRecord;
import records.PermissionRealm;
import records.LargeRecord;
import records.LinkRecord;
import records.SmartlockCredentialRealm;
import records.SmartlockBindKeyRealm;
import records.NumberRecord;
import records.PlaceRealm;
import records.ProfileRecord;
import records.RangeBounds;
import records.InviteRealm;
import records.TimedRecord;
import records.TransferRecord;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The RealmModule annotation marks this class as a Realm module, and every override below answers
 * a question about the same fifteen classes.
 */
@RealmModule
class BraletiaDBModuleMediator extends ModuleMediatorBase {
    
    /**
     * Holds exactly the fifteen classes that the other methods branch on, and getModelClasses
     * hands this same instance to every caller.
     */
    public static final Set<Class<? extends ListItemSource>> modelClasses;

    static
    {
        // The initial capacity of 15 matches the number of add calls that follow, and a duplicate
        // add would be ignored by the set rather than counted twice.
        final HashSet hashSet = new HashSet(15);
        hashSet.add(LinkRecord.class);
        hashSet.add(LargeRecord.class);
        hashSet.add(ExtendedRecord.class);
        hashSet.add(ProfileRecord.class);
        hashSet.add(SmartlockCredentialRealm.class);
        hashSet.add(SmartlockBindKeyRealm.class);
        hashSet.add(TransferRecord.class);
        hashSet.add(PlaceRealm.class);
        hashSet.add(PermissionRealm.class);
        hashSet.add(OneDayRealm.class);
        hashSet.add(RangeBounds.class);
        hashSet.add(InviteRealm.class);
        hashSet.add(IndexRecord.class);
        hashSet.add(NumberRecord.class);
        hashSet.add(TimedRecord.class);
        // Wrapping the set as unmodifiable means any caller of getModelClasses that tries to add
        // or remove a class gets an UnsupportedOperationException, so the registered class list
        // cannot drift from the branches in the methods.
        modelClasses = Collections.unmodifiableSet((Set<? extends Class<? extends ListItemSource>>)hashSet);
    }

    public BraletiaDBModuleMediator() {
    }
    
    /**
     * Finds the model class of the object and forwards it, together with the column info that
     * realm.x returns for that class, the flag and the map and set, to the E5 (or F5) helper of
     * the matching generated class. The result is then cast back to the model class, which throws
     * if the helper returns an object of another type.
     */
    @Override
    public final ListItemSource copyOrUpdate(final Realm realm, final ListItemSource listItemSource, final boolean b, final HashMap map, final Set set) {
        // An object implementing RealmProxy is matched by its direct superclass and any other
        // object by its own class. So a RealmProxy instance whose runtime class directly extends
        // LinkRecord takes the LinkRecord branch, and so does a plain LinkRecord built with new.
        final Class superclass = listItemSource instanceof RealmProxy ? listItemSource.getClass().getSuperclass() : listItemSource.getClass();
        if (superclass.equals(LinkRecord.class)) {
            return (ListItemSource)superclass.cast(z0_2.E5(realm, (z0_2.a_2)realm.x.getColumnInfo(LinkRecord.class), (LinkRecord)listItemSource, b, map, set));
        }
        if (superclass.equals(LargeRecord.class)) {
            return (ListItemSource)superclass.cast(y0_2.E5(realm, (y0_2.a_2)realm.x.getColumnInfo(LargeRecord.class), (LargeRecord)listItemSource, b, map, set));
        }
        if (superclass.equals(ExtendedRecord.class)) {
            return (ListItemSource)superclass.cast(w0_2.E5(realm, (w0_2.a_2)realm.x.getColumnInfo(ExtendedRecord.class), (ExtendedRecord)listItemSource, b, map, set));
        }
        if (superclass.equals(ProfileRecord.class)) {
            return (ListItemSource)superclass.cast(v0_2.E5(realm, (v0_2.a_2)realm.x.getColumnInfo(ProfileRecord.class), (ProfileRecord)listItemSource, b, map, set));
        }
        if (superclass.equals(SmartlockCredentialRealm.class)) {
            return (ListItemSource)superclass.cast(t0_2.E5(realm, (t0_2.a_2)realm.x.getColumnInfo(SmartlockCredentialRealm.class), (SmartlockCredentialRealm)listItemSource, b, map, set));
        }
        if (superclass.equals(SmartlockBindKeyRealm.class)) {
            return (ListItemSource)superclass.cast(s0_2.E5(realm, (s0_2.a_2)realm.x.getColumnInfo(SmartlockBindKeyRealm.class), (SmartlockBindKeyRealm)listItemSource, b, map, set));
        }
        if (superclass.equals(TransferRecord.class)) {
            // TransferRecord is the only branch here that calls F5 instead of E5, so a renamed
            // helper on one generated class must be changed in its own branch.
            return (ListItemSource)superclass.cast(r0_2.F5(realm, (r0_2.a_2)realm.x.getColumnInfo(TransferRecord.class), (TransferRecord)listItemSource, b, map, set));
        }
        if (superclass.equals(PlaceRealm.class)) {
            return (ListItemSource)superclass.cast(o0_2.E5(realm, (o0_2.a_2)realm.x.getColumnInfo(PlaceRealm.class), (PlaceRealm)listItemSource, b, map, set));
        }
        if (superclass.equals(PermissionRealm.class)) {
            return (ListItemSource)superclass.cast(n0_2.E5(realm, (n0_2.a_2)realm.x.getColumnInfo(PermissionRealm.class), (PermissionRealm)listItemSource, b, map, set));
        }
        if (superclass.equals(OneDayRealm.class)) {
            return (ListItemSource)superclass.cast(m0_2.E5(realm, (m0_2.a_2)realm.x.getColumnInfo(OneDayRealm.class), (OneDayRealm)listItemSource, b, map, set));
        }
        if (superclass.equals(RangeBounds.class)) {
            return (ListItemSource)superclass.cast(l0_2.E5(realm, (l0_2.a_2)realm.x.getColumnInfo(RangeBounds.class), (RangeBounds)listItemSource, b, map, set));
        }
        if (superclass.equals(InviteRealm.class)) {
            return (ListItemSource)superclass.cast(j0_2.E5(realm, (j0_2.a_2)realm.x.getColumnInfo(InviteRealm.class), (InviteRealm)listItemSource, b, map, set));
        }
        if (superclass.equals(IndexRecord.class)) {
            return (ListItemSource)superclass.cast(i0_2.E5(realm, (i0_2.a_2)realm.x.getColumnInfo(IndexRecord.class), (IndexRecord)listItemSource, b, map, set));
        }
        if (superclass.equals(NumberRecord.class)) {
            return (ListItemSource)superclass.cast(e0_2.E5(realm, (e0_2.a_2)realm.x.getColumnInfo(NumberRecord.class), (NumberRecord)listItemSource, b, map, set));
        }
        if (superclass.equals(TimedRecord.class)) {
            return (ListItemSource)superclass.cast(w_2.E5(realm, (w_2.a_2)realm.x.getColumnInfo(TimedRecord.class), (TimedRecord)listItemSource, b, map, set));
        }
        // Reached when the resolved class is none of the fifteen, including a subclass of a model
        // class, because equals compares exact classes.
        throw ModuleMediatorBase.unknownClass(superclass);
    }
    
    /**
     * Builds a fresh column-info object for one model class from the database's OsSchemaInfo; the
     * object is always a new a_2 instance of the generated class that matches the model.
     */
    @Override
    public final SchemaColumns createColumnInfo(final Class<? extends ListItemSource> clazz, final OsSchemaInfo osSchemaInfo) {
        // Validation runs before any comparison, so a rejected argument fails in checkClass and
        // never reaches the unknownClass throw at the end.
        ModuleMediatorBase.checkClass((Class)clazz);
        if (clazz.equals(LinkRecord.class)) {
            // Each branch reads the generated class's static schema info into a local before
            // building the column info, and those same static fields appear as the values in
            // getExpectedObjectSchemaInfoMap.
            final OsObjectSchemaInfo schemaInfo = z0_2.j;
            return new z0_2.a_2(osSchemaInfo);
        }
        if (clazz.equals(LargeRecord.class)) {
            final OsObjectSchemaInfo schemaInfo = y0_2.r;
            return new y0_2.a_2(osSchemaInfo);
        }
        if (clazz.equals(ExtendedRecord.class)) {
            final OsObjectSchemaInfo schemaInfo = w0_2.m;
            return new w0_2.a_2(osSchemaInfo);
        }
        if (clazz.equals(ProfileRecord.class)) {
            final OsObjectSchemaInfo schemaInfo = v0_2.i;
            return new v0_2.a_2(osSchemaInfo);
        }
        if (clazz.equals(SmartlockCredentialRealm.class)) {
            final OsObjectSchemaInfo schemaInfo = t0_2.m;
            return new t0_2.a_2(osSchemaInfo);
        }
        if (clazz.equals(SmartlockBindKeyRealm.class)) {
            final OsObjectSchemaInfo schemaInfo = s0_2.e;
            return new s0_2.a_2(osSchemaInfo);
        }
        if (clazz.equals(TransferRecord.class)) {
            final OsObjectSchemaInfo schemaInfo = r0_2.n;
            return new r0_2.a_2(osSchemaInfo);
        }
        if (clazz.equals(PlaceRealm.class)) {
            final OsObjectSchemaInfo schemaInfo = o0_2.r;
            return new o0_2.a_2(osSchemaInfo);
        }
        if (clazz.equals(PermissionRealm.class)) {
            final OsObjectSchemaInfo schemaInfo = n0_2.p;
            return new n0_2.a_2(osSchemaInfo);
        }
        if (clazz.equals(OneDayRealm.class)) {
            final OsObjectSchemaInfo schemaInfo = m0_2.j;
            return new m0_2.a_2(osSchemaInfo);
        }
        if (clazz.equals(RangeBounds.class)) {
            final OsObjectSchemaInfo schemaInfo = l0_2.l;
            return new l0_2.a_2(osSchemaInfo);
        }
        if (clazz.equals(InviteRealm.class)) {
            final OsObjectSchemaInfo schemaInfo = j0_2.t;
            return new j0_2.a_2(osSchemaInfo);
        }
        if (clazz.equals(IndexRecord.class)) {
            final OsObjectSchemaInfo schemaInfo = i0_2.e;
            return new i0_2.a_2(osSchemaInfo);
        }
        if (clazz.equals(NumberRecord.class)) {
            final OsObjectSchemaInfo schemaInfo = e0_2.i;
            return new e0_2.a_2(osSchemaInfo);
        }
        if (clazz.equals(TimedRecord.class)) {
            final OsObjectSchemaInfo schemaInfo = w_2.j;
            return new w_2.a_2(osSchemaInfo);
        }
        throw ModuleMediatorBase.unknownClass(clazz);
    }
    
    /**
     * Produces a copy of the object through the F5 (or G5) helper of the matching generated class,
     * passing the caller's map along, and casts the result back to the model class.
     */
    @Override
    public final ListItemSource copy(final ListItemSource listItemSource, final HashMap map) {
        // Unlike copyOrUpdate there is no RealmProxy check, so the class matched is always the
        // direct superclass of the runtime class; a plain LinkRecord created with new would be
        // matched against LinkRecord's superclass instead of LinkRecord.
        final Class superclass = listItemSource.getClass().getSuperclass();
        if (superclass.equals(LinkRecord.class)) {
            // LinkRecord, RangeBounds, NumberRecord and TimedRecord pass an extra 0 between the
            // object and the map, and TransferRecord calls G5, so the helper signatures differ per
            // class and each call must follow its own generated class.
            return (ListItemSource)superclass.cast(z0_2.F5((LinkRecord)listItemSource, 0, map));
        }
        if (superclass.equals(LargeRecord.class)) {
            return (ListItemSource)superclass.cast(y0_2.F5((LargeRecord)listItemSource, map));
        }
        if (superclass.equals(ExtendedRecord.class)) {
            return (ListItemSource)superclass.cast(w0_2.F5((ExtendedRecord)listItemSource, map));
        }
        if (superclass.equals(ProfileRecord.class)) {
            return (ListItemSource)superclass.cast(v0_2.F5((ProfileRecord)listItemSource, map));
        }
        if (superclass.equals(SmartlockCredentialRealm.class)) {
            return (ListItemSource)superclass.cast(t0_2.F5((SmartlockCredentialRealm)listItemSource, map));
        }
        if (superclass.equals(SmartlockBindKeyRealm.class)) {
            return (ListItemSource)superclass.cast(s0_2.F5((SmartlockBindKeyRealm)listItemSource, map));
        }
        if (superclass.equals(TransferRecord.class)) {
            return (ListItemSource)superclass.cast(r0_2.G5((TransferRecord)listItemSource, map));
        }
        if (superclass.equals(PlaceRealm.class)) {
            return (ListItemSource)superclass.cast(o0_2.F5((PlaceRealm)listItemSource, map));
        }
        if (superclass.equals(PermissionRealm.class)) {
            return (ListItemSource)superclass.cast(n0_2.F5((PermissionRealm)listItemSource, map));
        }
        if (superclass.equals(OneDayRealm.class)) {
            return (ListItemSource)superclass.cast(m0_2.F5((OneDayRealm)listItemSource, map));
        }
        if (superclass.equals(RangeBounds.class)) {
            return (ListItemSource)superclass.cast(l0_2.F5((RangeBounds)listItemSource, 0, map));
        }
        if (superclass.equals(InviteRealm.class)) {
            return (ListItemSource)superclass.cast(j0_2.F5((InviteRealm)listItemSource, map));
        }
        if (superclass.equals(IndexRecord.class)) {
            return (ListItemSource)superclass.cast(i0_2.F5((IndexRecord)listItemSource, map));
        }
        if (superclass.equals(NumberRecord.class)) {
            return (ListItemSource)superclass.cast(e0_2.F5((NumberRecord)listItemSource, 0, map));
        }
        if (superclass.equals(TimedRecord.class)) {
            return (ListItemSource)superclass.cast(w_2.F5((TimedRecord)listItemSource, 0, map));
        }
        // Any runtime class whose superclass is not one of the fifteen ends here, for example when
        // copy is given an instance of the model class itself rather than a subclass.
        throw ModuleMediatorBase.unknownClass(superclass);
    }
    
    /**
     * Resolves a schema name to its model class; for example "UserRealm" returns LargeRecord.class
     * and "ReservationRealm" returns TransferRecord.class. The names are compared exactly and are
     * case-sensitive, so "userrealm" falls through to the throw.
     */
    @Override
    public final Class<? extends ListItemSource> getModelClass(final String s) {
        // The name is validated first, so input rejected by checkName never reaches the string
        // comparisons or unknownClassName.
        ModuleMediatorBase.checkName(s);
        if (s.equals("WeeklyTimeRealm")) {
            return LinkRecord.class;
        }
        if (s.equals("UserRealm")) {
            return LargeRecord.class;
        }
        if (s.equals("TtlockSmartlockRealm")) {
            return ExtendedRecord.class;
        }
        if (s.equals("TtlockGatewayRealm")) {
            return ProfileRecord.class;
        }
        if (s.equals("SmartlockCredentialRealm")) {
            return SmartlockCredentialRealm.class;
        }
        if (s.equals("SmartlockBindKeyRealm")) {
            return SmartlockBindKeyRealm.class;
        }
        if (s.equals("ReservationRealm")) {
            return TransferRecord.class;
        }
        if (s.equals("PlaceRealm")) {
            return PlaceRealm.class;
        }
        if (s.equals("PermissionRealm")) {
            return PermissionRealm.class;
        }
        if (s.equals("OneDayRealm")) {
            return OneDayRealm.class;
        }
        if (s.equals("MonthlyTimeRealm")) {
            return RangeBounds.class;
        }
        if (s.equals("InviteRealm")) {
            return InviteRealm.class;
        }
        if (s.equals("InviteLabelRealm")) {
            return IndexRecord.class;
        }
        if (s.equals("ExtendedPeriodRealm")) {
            return NumberRecord.class;
        }
        if (s.equals("AreaGroupRealm")) {
            return TimedRecord.class;
        }
        // Reached for any name not among the fifteen listed, including the Java simple names of
        // the model classes such as "LargeRecord", because only the schema names are matched.
        throw ModuleMediatorBase.unknownClassName(s);
    }
    
    /**
     * Returns a new map on every call, so a caller may change it without affecting later calls.
     * Its fifteen keys are the same classes as in modelClasses, and each value is the static
     * schema info that createColumnInfo reads for that class.
     */
    @Override
    public final HashMap getExpectedObjectSchemaInfoMap() {
        final HashMap hashMap = new HashMap(15);
        hashMap.put(LinkRecord.class, z0_2.j);
        hashMap.put(LargeRecord.class, y0_2.r);
        hashMap.put(ExtendedRecord.class, w0_2.m);
        hashMap.put(ProfileRecord.class, v0_2.i);
        hashMap.put(SmartlockCredentialRealm.class, t0_2.m);
        hashMap.put(SmartlockBindKeyRealm.class, s0_2.e);
        hashMap.put(TransferRecord.class, r0_2.n);
        hashMap.put(PlaceRealm.class, o0_2.r);
        hashMap.put(PermissionRealm.class, n0_2.p);
        hashMap.put(OneDayRealm.class, m0_2.j);
        hashMap.put(RangeBounds.class, l0_2.l);
        hashMap.put(InviteRealm.class, j0_2.t);
        hashMap.put(IndexRecord.class, i0_2.e);
        hashMap.put(NumberRecord.class, e0_2.i);
        hashMap.put(TimedRecord.class, w_2.j);
        return hashMap;
    }
    
    /**
     * Returns the shared unmodifiable set instead of a copy, so each call yields the same
     * instance.
     */
    @Override
    public final Set<Class<? extends ListItemSource>> getModelClasses() {
        return BraletiaDBModuleMediator.modelClasses;
    }
    
    /**
     * Inverse of getModelClass: for each of the fifteen classes the returned name maps back to the
     * same class. For example, RangeBounds.class gives "MonthlyTimeRealm", and
     * getModelClass("MonthlyTimeRealm") returns RangeBounds.class.
     */
    @Override
    public final String getSimpleClassName(final Class<? extends ListItemSource> clazz) {
        if (clazz.equals(LinkRecord.class)) {
            return "WeeklyTimeRealm";
        }
        if (clazz.equals(LargeRecord.class)) {
            return "UserRealm";
        }
        if (clazz.equals(ExtendedRecord.class)) {
            return "TtlockSmartlockRealm";
        }
        if (clazz.equals(ProfileRecord.class)) {
            return "TtlockGatewayRealm";
        }
        if (clazz.equals(SmartlockCredentialRealm.class)) {
            return "SmartlockCredentialRealm";
        }
        if (clazz.equals(SmartlockBindKeyRealm.class)) {
            return "SmartlockBindKeyRealm";
        }
        if (clazz.equals(TransferRecord.class)) {
            return "ReservationRealm";
        }
        if (clazz.equals(PlaceRealm.class)) {
            return "PlaceRealm";
        }
        if (clazz.equals(PermissionRealm.class)) {
            return "PermissionRealm";
        }
        if (clazz.equals(OneDayRealm.class)) {
            return "OneDayRealm";
        }
        if (clazz.equals(RangeBounds.class)) {
            return "MonthlyTimeRealm";
        }
        if (clazz.equals(InviteRealm.class)) {
            return "InviteRealm";
        }
        if (clazz.equals(IndexRecord.class)) {
            return "InviteLabelRealm";
        }
        if (clazz.equals(NumberRecord.class)) {
            return "ExtendedPeriodRealm";
        }
        if (clazz.equals(TimedRecord.class)) {
            return "AreaGroupRealm";
        }
        throw ModuleMediatorBase.unknownClass(clazz);
    }
    
    /**
     * Uses isAssignableFrom rather than equals, so a subclass of any model class, such as a proxy
     * class extending it, counts as known here even though the equals-based methods would throw
     * unknownClass for it.
     */
    @Override
    public final boolean isKnownModelClass(final Class<? extends ListItemSource> clazz) {
        return LinkRecord.class.isAssignableFrom(clazz) || LargeRecord.class.isAssignableFrom(clazz) || ExtendedRecord.class.isAssignableFrom(clazz) || ProfileRecord.class.isAssignableFrom(clazz) || SmartlockCredentialRealm.class.isAssignableFrom(clazz) || SmartlockBindKeyRealm.class.isAssignableFrom(clazz) || TransferRecord.class.isAssignableFrom(clazz) || PlaceRealm.class.isAssignableFrom(clazz) || PermissionRealm.class.isAssignableFrom(clazz) || OneDayRealm.class.isAssignableFrom(clazz) || RangeBounds.class.isAssignableFrom(clazz) || InviteRealm.class.isAssignableFrom(clazz) || IndexRecord.class.isAssignableFrom(clazz) || NumberRecord.class.isAssignableFrom(clazz) || TimedRecord.class.isAssignableFrom(clazz);
    }
    
    /**
     * Every one of the fifteen classes answers false, and a class outside the set throws instead
     * of returning false, so a false result also confirms that the class is registered.
     */
    @Override
    public final <E extends ListItemSource> boolean isEmbedded(final Class<E> clazz) {
        if (clazz.equals(LinkRecord.class)) {
            return false;
        }
        if (clazz.equals(LargeRecord.class)) {
            return false;
        }
        if (clazz.equals(ExtendedRecord.class)) {
            return false;
        }
        if (clazz.equals(ProfileRecord.class)) {
            return false;
        }
        if (clazz.equals(SmartlockCredentialRealm.class)) {
            return false;
        }
        if (clazz.equals(SmartlockBindKeyRealm.class)) {
            return false;
        }
        if (clazz.equals(TransferRecord.class)) {
            return false;
        }
        if (clazz.equals(PlaceRealm.class)) {
            return false;
        }
        if (clazz.equals(PermissionRealm.class)) {
            return false;
        }
        if (clazz.equals(OneDayRealm.class)) {
            return false;
        }
        if (clazz.equals(RangeBounds.class)) {
            return false;
        }
        if (clazz.equals(InviteRealm.class)) {
            return false;
        }
        if (clazz.equals(IndexRecord.class)) {
            return false;
        }
        if (clazz.equals(NumberRecord.class)) {
            return false;
        }
        if (clazz.equals(TimedRecord.class)) {
            return false;
        }
        throw ModuleMediatorBase.unknownClass(clazz);
    }
    
    /**
     * Creates an instance of the generated class that matches clazz while the Realm object context
     * holds the given realm, proxy context, column info, flag and list, then casts the instance to
     * the requested type. The cast checks the new object against clazz at runtime.
     */
    @Override
    public final <E extends ListItemSource> E newInstance(final Class<E> clazz, final Object o, final ProxyContext proxyContext, final SchemaColumns columnInfo, final boolean b, final List<String> list) {
        // The context comes from BaseRealm.objectContext and is filled in below before any
        // construction happens.
        final BaseRealm.RealmObjectContext obj = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
        try {
            // The context is set before checkClass runs, so even a call with an invalid or unknown
            // class fills the context and then relies on the finally block to clear it.
            obj.set((BaseRealm)o, proxyContext, columnInfo, b, list);
            ModuleMediatorBase.checkClass((Class)clazz);
            if (clazz.equals(LinkRecord.class)) {
                return (E)clazz.cast(new z0_2());
            }
            if (clazz.equals(LargeRecord.class)) {
                return (E)clazz.cast(new y0_2());
            }
            if (clazz.equals(ExtendedRecord.class)) {
                return (E)clazz.cast(new w0_2());
            }
            if (clazz.equals(ProfileRecord.class)) {
                return (E)clazz.cast(new v0_2());
            }
            if (clazz.equals(SmartlockCredentialRealm.class)) {
                return (E)clazz.cast(new t0_2());
            }
            if (clazz.equals(SmartlockBindKeyRealm.class)) {
                return (E)clazz.cast(new s0_2());
            }
            if (clazz.equals(TransferRecord.class)) {
                return (E)clazz.cast(new r0_2());
            }
            if (clazz.equals(PlaceRealm.class)) {
                return (E)clazz.cast(new o0_2());
            }
            if (clazz.equals(PermissionRealm.class)) {
                return (E)clazz.cast(new n0_2());
            }
            if (clazz.equals(OneDayRealm.class)) {
                return (E)clazz.cast(new m0_2());
            }
            if (clazz.equals(RangeBounds.class)) {
                return (E)clazz.cast(new l0_2());
            }
            if (clazz.equals(InviteRealm.class)) {
                return (E)clazz.cast(new j0_2());
            }
            if (clazz.equals(IndexRecord.class)) {
                return (E)clazz.cast(new i0_2());
            }
            if (clazz.equals(NumberRecord.class)) {
                return (E)clazz.cast(new e0_2());
            }
            if (clazz.equals(TimedRecord.class)) {
                return (E)clazz.cast(new w_2());
            }
            // Reached only when clazz passed checkClass but is not one of the fifteen classes; the
            // finally block still runs before the exception leaves the method.
            throw ModuleMediatorBase.unknownClass(clazz);
        }
        finally {
            // Clearing in finally resets the context after every exit path, whether a proxy was
            // returned, its constructor threw, or checkClass or unknownClass threw.
            obj.clear();
        }
    }
    
    /**
     * Always true: the methods above build objects through generated classes instead of the model
     * classes themselves.
     */
    @Override
    public final boolean usesGeneratedProxies() {
        return true;
    }
    
    // No model class of this module is embedded, so every known class is rejected here.
    @Override
    public final void insertOrUpdate(final Realm realm, final ListItemSource listItemSource, final ListItemSource listItemSource2, final HashMap map, final Set set) {
        // Only the second object decides the branch, through the direct superclass of its runtime
        // class, so the first object's type plays no part in which exception is thrown.
        final Class superclass = listItemSource2.getClass().getSuperclass();
        if (superclass.equals(LinkRecord.class)) {
            throw ModuleMediatorBase.embeddedClass("br.com.taldator.braletia.dbManagement.module.entity.WeeklyTimeRealm");
        }
        if (superclass.equals(LargeRecord.class)) {
            throw ModuleMediatorBase.embeddedClass("br.com.taldator.braletia.dbManagement.module.entity.UserRealm");
        }
        if (superclass.equals(ExtendedRecord.class)) {
            throw ModuleMediatorBase.embeddedClass("br.com.taldator.braletia.dbManagement.module.entity.TtlockSmartlockRealm");
        }
        if (superclass.equals(ProfileRecord.class)) {
            throw ModuleMediatorBase.embeddedClass("br.com.taldator.braletia.dbManagement.module.entity.TtlockGatewayRealm");
        }
        if (superclass.equals(SmartlockCredentialRealm.class)) {
            throw ModuleMediatorBase.embeddedClass("br.com.taldator.braletia.dbManagement.module.entity.SmartlockCredentialRealm");
        }
        if (superclass.equals(SmartlockBindKeyRealm.class)) {
            throw ModuleMediatorBase.embeddedClass("br.com.taldator.braletia.dbManagement.module.entity.SmartlockBindKeyRealm");
        }
        if (superclass.equals(TransferRecord.class)) {
            throw ModuleMediatorBase.embeddedClass("br.com.taldator.braletia.dbManagement.module.entity.ReservationRealm");
        }
        if (superclass.equals(PlaceRealm.class)) {
            throw ModuleMediatorBase.embeddedClass("br.com.taldator.braletia.dbManagement.module.entity.PlaceRealm");
        }
        if (superclass.equals(PermissionRealm.class)) {
            throw ModuleMediatorBase.embeddedClass("br.com.taldator.braletia.dbManagement.module.entity.PermissionRealm");
        }
        if (superclass.equals(OneDayRealm.class)) {
            throw ModuleMediatorBase.embeddedClass("br.com.taldator.braletia.dbManagement.module.entity.OneDayRealm");
        }
        if (superclass.equals(RangeBounds.class)) {
            throw ModuleMediatorBase.embeddedClass("br.com.taldator.braletia.dbManagement.module.entity.MonthlyTimeRealm");
        }
        if (superclass.equals(InviteRealm.class)) {
            throw ModuleMediatorBase.embeddedClass("br.com.taldator.braletia.dbManagement.module.entity.InviteRealm");
        }
        if (superclass.equals(IndexRecord.class)) {
            throw ModuleMediatorBase.embeddedClass("br.com.taldator.braletia.dbManagement.module.entity.InviteLabelRealm");
        }
        if (superclass.equals(NumberRecord.class)) {
            throw ModuleMediatorBase.embeddedClass("br.com.taldator.braletia.dbManagement.module.entity.ExtendedPeriodRealm");
        }
        if (superclass.equals(TimedRecord.class)) {
            throw ModuleMediatorBase.embeddedClass("br.com.taldator.braletia.dbManagement.module.entity.AreaGroupRealm");
        }
        // Reached when the second object's superclass is not one of the fifteen classes, so an
        // unregistered type gets unknownClass instead of embeddedClass.
        throw ModuleMediatorBase.unknownClass(superclass);
    }
}
