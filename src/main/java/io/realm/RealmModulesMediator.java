/*
 * Connects three persistent model classes to the Realm database runtime by dispatching each
 * framework request to the matching generated proxy class. Every method compares the incoming
 * class, class name or object type against the three models in one fixed order and throws the
 * mediator's missing-proxy exception for anything else. Objects pass through copyOrUpdate to
 * become database rows and through createDetachedCopy to become plain unmanaged objects. Both
 * methods share an identity map, supplied by the caller, so an object met twice in one operation
 * is converted only once. newInstance and copyOrUpdate both bind proxies through the shared
 * BaseRealm.objectContext, setting it right before a proxy is constructed and clearing it right
 * after.
 */
package io.realm;

import app.db.EkeyBlackListItem;
import app.db.SmartlockCredential;
import app.realm.EkeyBlackListRealmProxyInterface;
import app.realm.RealmModel;
import app.realm.RealmObject;
import app.realm.ResendCommandRealmProxyInterface;
import app.realm.SmartlockCredentialRealmProxyInterface;
import app.realm.base.ColumnInfo;
import app.realm.base.RealmObjectProxy;
import app.realm.base.RealmProxyMediator;
import app.realm.base.Row;

import br.com.taldator.braletia_android_sdk.database.ResendCommandRealm;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Marks the mediator as a Realm module. The set of model classes it handles is fixed by the
 * dispatch branches below, not by anything in the annotation.
 */
@RealmModule
class RealmModulesMediator extends RealmProxyMediator {
    /**
     * This set is built once when the class loads and is returned by getModelClasses. It is
     * unmodifiable, so callers cannot add or remove model types at run time.
     */
    public static final Set<Class<? extends RealmModel>> modelClasses;

    static {
        // The initial capacity matches the three model classes added below. A new model needs an
        // entry here as well as a branch in every dispatch method.
        final HashSet<Class<? extends RealmModel>> set = new HashSet<Class<? extends RealmModel>>(3);
        set.add(SmartlockCredential.class);
        set.add(ResendCommandRealm.class);
        set.add(EkeyBlackListItem.class);
        // Wrapping the set keeps the shared static value read-only for all users. The cast only
        // widens the generic type for the wrapper.
        modelClasses = Collections.unmodifiableSet((Set<? extends Class<? extends RealmModel>>)set);
    }

    public RealmModulesMediator() {}

    /**
     * Reports that none of the three models is an embedded type. This agrees with
     * updateEmbeddedObject, which rejects all of them.
     */
    @Override
    public final <E extends RealmModel> boolean isEmbedded(final Class<E> clazz) {
        if (clazz.equals(SmartlockCredential.class)) {
            return false;
        }
        if (clazz.equals(ResendCommandRealm.class)) {
            return false;
        }
        if (clazz.equals(EkeyBlackListItem.class)) {
            return false;
        }
        // Reached only for a class outside this module. This includes a proxy subclass, because
        // the comparison is exact equality and not assignability.
        throw getMissingProxyClassException(clazz);
    }
    
    /**
     * Builds a managed proxy for a row. It puts the Realm, row, column info, flag and
     * excluded-field list into the shared object context, then constructs the proxy of the
     * requested model class while that context is set. The second argument is cast to BaseRealm,
     * so it must be one.
     */
    @Override
    public final <E extends RealmModel> E newInstance(final Class<E> clazz, final Object o, final Row row, final ColumnInfo columnInfo, final boolean b, final List<String> list) {
        // The same context object is also used by copyOrUpdate. Setting it and clearing it must
        // therefore stay paired around each proxy construction.
        final BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass and before the proxy is constructed. The
            // cast here happens inside the try, so even a failed cast still reaches the clearing
            // step in finally.
            realmObjectContext.set((BaseRealm)o, row, columnInfo, b, list);
            checkClass(clazz);
            if (clazz.equals(SmartlockCredential.class)) {
                return clazz.cast(new SmartlockCredentialRealmProxy());
            }
            if (clazz.equals(ResendCommandRealm.class)) {
                return clazz.cast(new ResendCommandRealmProxy());
            }
            if (clazz.equals(EkeyBlackListItem.class)) {
                return clazz.cast(new EkeyBlackListRealmProxy());
            }
            // An unknown class throws after the context was set. The finally block still clears
            // it, so no stale row binding is left behind for the next proxy.
            throw getMissingProxyClassException(clazz);
        }
        finally {
            // Clearing in finally covers both the normal return and every exception path out of
            // the try.
            realmObjectContext.clear();
        }
    }
    
    /**
     * Returns the shared unmodifiable set built in the static initializer, not a copy.
     */
    @Override
    public final Set<Class<? extends RealmModel>> getModelClasses() {
        return RealmModulesMediator.modelClasses;
    }

    /**
     * Maps each model class to the table-level name used for it in the schema. These names differ
     * from the Java class names and must stay in step with getClazzImpl. For example,
     * EkeyBlackListItem.class maps to "EkeyBlackListRealm".
     */
    @Override
    public final String getSimpleClassNameImpl(final Class<? extends RealmModel> clazz) {
        if (clazz.equals(SmartlockCredential.class)) {
            return "SmartlockCredentialRealm";
        }
        if (clazz.equals(ResendCommandRealm.class)) {
            return "ResendCommandRealm";
        }
        if (clazz.equals(EkeyBlackListItem.class)) {
            return "EkeyBlackListRealm";
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Builds a fresh map on each call, keyed by model class, with each proxy's static expected
     * schema as the value. The capacity of 3 matches the three entries added.
     */
    @Override
    public final HashMap getExpectedObjectSchemaInfoMap() {
        HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<>(3);
        map.put(SmartlockCredential.class, SmartlockCredentialRealmProxy.expectedObjectSchemaInfo);
        map.put(ResendCommandRealm.class, ResendCommandRealmProxy.expectedObjectSchemaInfo);
        map.put(EkeyBlackListItem.class, EkeyBlackListRealmProxy.expectedObjectSchemaInfo);
        return map;
    }

    /**
     * Copies a managed object into a new plain instance of its model class. The map is an identity
     * cache from source objects to RealmObjectProxy.CacheData, so a source seen earlier in the
     * same detach operation yields the same copy. Only scalar fields are copied, so nothing
     * recurses into other objects.
     */
    @Override
    public final RealmModel createDetachedCopy(final RealmModel realmModel, final HashMap map) {
        // The model type is taken from the superclass of the runtime class. The input must
        // therefore be a proxy whose direct parent is one of the three models; any other parent
        // falls through to the missing-proxy exception.
        final Class superclass = realmModel.getClass().getSuperclass();
        if (superclass.equals(SmartlockCredential.class)) {
            SmartlockCredentialRealmProxyInterface source = (SmartlockCredential) realmModel;
            OsObjectSchemaInfo schemaInfo = SmartlockCredentialRealmProxy.expectedObjectSchemaInfo;
            // A cache hit means this source was already detached during the current operation.
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) map.get(source);
            SmartlockCredential detached;
            // A first visit creates the plain object and records it at depth 0 before any field is
            // copied. A repeated visit then finds the cached entry instead of creating a second
            // copy.
            if (cachedObject == null) {
                detached = new SmartlockCredential();
                map.put(source, new RealmObjectProxy.CacheData<>(0, detached));
            } else {
                int minDepth = cachedObject.minDepth;
                RealmModel cached = cachedObject.object;
                // An entry already at depth 0 or shallower is returned unchanged. Its fields were
                // filled when the entry was made.
                if (minDepth <= 0) {
                    detached = (SmartlockCredential) cached;
                    return (RealmModel) superclass.cast(detached);
                }
                // An entry recorded at a greater depth is reused as the same object. It is marked
                // depth 0 and refilled below. For example, an entry with minDepth 2 becomes
                // minDepth 0 and gets all eleven fields copied again.
                detached = (SmartlockCredential) cached;
                cachedObject.minDepth = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
            // Each field is read through the proxy getter and written through the plain setter. A
            // new field on this model needs a matching pair here and in both builders in
            // copyOrUpdate.
            detached.setText(source.getText());
            detached.setSummary(source.getSummary());
            detached.setFirstNumber(source.getFirstNumber());
            detached.setSecondNumber(source.getSecondNumber());
            detached.setThirdNumber(source.getThirdNumber());
            detached.setFourthNumber(source.getFourthNumber());
            detached.setFifthNumber(source.getFifthNumber());
            detached.setSixthNumber(source.getSixthNumber());
            detached.setSeventhNumber(source.getSeventhNumber());
            detached.setEighthNumber(source.getEighthNumber());
            detached.setFlag(source.getFlag());
            return (RealmModel) superclass.cast(detached);
        }
        // Same cache-then-copy pattern as the branch above, for the model with two numbers and
        // twenty text fields.
        if (superclass.equals(ResendCommandRealm.class)) {
            ResendCommandRealmProxyInterface source = (ResendCommandRealm) realmModel;
            OsObjectSchemaInfo schemaInfo = ResendCommandRealmProxy.expectedObjectSchemaInfo;
            // This lookup uses the same cache as the other branches. Different model types can
            // share one map because the keys are the source objects themselves.
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) map.get(source);
            ResendCommandRealm detached;
            if (cachedObject == null) {
                detached = new ResendCommandRealm();
                map.put(source, new RealmObjectProxy.CacheData<>(0, detached));
            } else {
                int minDepth = cachedObject.minDepth;
                RealmModel cached = cachedObject.object;
                // As in the first branch, a depth of 0 or less returns the earlier copy without
                // touching its fields.
                if (minDepth <= 0) {
                    detached = (ResendCommandRealm) cached;
                    return (RealmModel) superclass.cast(detached);
                }
                detached = (ResendCommandRealm) cached;
                cachedObject.minDepth = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
            // Copies all twenty-two fields in declaration order. The builder calls in copyOrUpdate
            // must list the same fields for a round trip to keep every value.
            detached.setNotes(source.getNotes());
            detached.setFirstNumber(source.getFirstNumber());
            detached.setSecondNumber(source.getSecondNumber());
            detached.setFirstText(source.getFirstText());
            detached.setSecondText(source.getSecondText());
            detached.setThirdText(source.getThirdText());
            detached.setFourthText(source.getFourthText());
            detached.setFifthText(source.getFifthText());
            detached.setSixthText(source.getSixthText());
            detached.setSeventhText(source.getSeventhText());
            detached.setEighthText(source.getEighthText());
            detached.setNinthText(source.getNinthText());
            detached.setTenthText(source.getTenthText());
            detached.setEleventhText(source.getEleventhText());
            detached.setTwelfthText(source.getTwelfthText());
            detached.setThirteenthText(source.getThirteenthText());
            detached.setFourteenthText(source.getFourteenthText());
            detached.setFifteenthText(source.getFifteenthText());
            detached.setSixteenthText(source.getSixteenthText());
            detached.setSeventeenthText(source.getSeventeenthText());
            detached.setEighteenthText(source.getEighteenthText());
            detached.setNineteenthText(source.getNineteenthText());
            return (RealmModel) superclass.cast(detached);
        }
        // After the first two models, only EkeyBlackListItem is accepted. Any other superclass
        // throws here instead of at the end of the method.
        if (!superclass.equals(EkeyBlackListItem.class)) {
            throw getMissingProxyClassException(superclass);
        }
        // This model has only the summary field. Its branch copies that field inside each path
        // that needs it instead of after the if/else.
        EkeyBlackListRealmProxyInterface source = (EkeyBlackListItem) realmModel;
        OsObjectSchemaInfo schemaInfo = EkeyBlackListRealmProxy.expectedObjectSchemaInfo;
        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) map.get(source);
        EkeyBlackListItem detached;
        // A new entry is created at depth 0 and its summary is copied at once.
        if (cachedObject == null) {
            detached = new EkeyBlackListItem();
            map.put(source, new RealmObjectProxy.CacheData<>(0, detached));
            Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
            detached.setSummary(source.getSummary());
        } else {
            int minDepth = cachedObject.minDepth;
            RealmModel cached = cachedObject.object;
            // A shallow cached entry is returned as is. A deeper one is reset to 0 and its summary
            // is copied again, which matches the other two branches.
            if (minDepth <= 0) {
                detached = (EkeyBlackListItem) cached;
            } else {
                detached = (EkeyBlackListItem) cached;
                cachedObject.minDepth = 0;
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                detached.setSummary(source.getSummary());
            }
        }
        return (RealmModel) superclass.cast(detached);
    }

    /**
     * Returns true unconditionally; the flag itself is interpreted by the RealmProxyMediator base
     * and its callers.
     */
    @Override
    public final boolean transformerApplied() {
        return true;
    }

    /**
     * None of the module's models is embedded, so every call ends in an exception. A known model
     * gets the not-embedded exception with its fully qualified name; any other type gets the
     * missing-proxy exception.
     */
    @Override
    public final void updateEmbeddedObject(final Realm realm, final RealmModel realmModel, final RealmModel realmModel2, final HashMap map, final Set set) {
        // The type is taken from the second model argument's superclass. So, as in
        // createDetachedCopy, that argument is expected to be a proxy instance.
        final Class superclass = realmModel2.getClass().getSuperclass();
        if (superclass.equals(SmartlockCredential.class)) {
            throw getNotEmbeddedClassException("br.com.taldator.braletia_android_sdk.database.SmartlockCredentialRealm");
        }
        if (superclass.equals(ResendCommandRealm.class)) {
            throw getNotEmbeddedClassException("br.com.taldator.braletia_android_sdk.database.ResendCommandRealm");
        }
        if (superclass.equals(EkeyBlackListItem.class)) {
            throw getNotEmbeddedClassException("br.com.taldator.braletia_android_sdk.database.EkeyBlackListRealm");
        }
        throw getMissingProxyClassException(superclass);
    }
    

    /**
     * Writes an object into the given Realm and returns the managed proxy for it. When update is
     * true and a row with the same primary-key value exists, that row is overwritten. Otherwise a
     * new row is inserted. The map records source-to-proxy pairs so a source already handled in
     * this operation is reused.
     */
    @Override
    public final RealmModel copyOrUpdate(final Realm realm, final RealmModel realmModel, boolean update, final HashMap map, final Set set) {
        // A plain model instance keeps its own class here. A proxy steps up one level to its model
        // class, so managed and unmanaged inputs reach the same branch.
        Class superclass = realmModel.getClass();
        if (realmModel instanceof RealmObjectProxy) {
            superclass = superclass.getSuperclass();
        }
        // The column info is read from the target Realm's schema, so column indices match that
        // Realm's tables and not the source's.
        if (superclass.equals(SmartlockCredential.class)) {
            final SmartlockCredentialRealmProxy.SmartlockCredentialColumnInfo smartlockCredentialColumnInfo = (SmartlockCredentialRealmProxy.SmartlockCredentialColumnInfo)realm.schema.getColumnInfo(SmartlockCredential.class);
            SmartlockCredential smartlockCredential = (SmartlockCredential)realmModel;
            OsObjectSchemaInfo schemaInfo = SmartlockCredentialRealmProxy.expectedObjectSchemaInfo;
            // An object already managed by this Realm is returned as it is
            if (smartlockCredential instanceof RealmObjectProxy && !RealmObject.isFrozen(smartlockCredential)) {
                RealmObjectProxy proxy = (RealmObjectProxy) smartlockCredential;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    // A live, non-frozen proxy tied to a Realm on another thread cannot be copied
                    // and throws IllegalArgumentException. Frozen objects skip this whole check
                    // and are copied like unmanaged ones.
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // Matching canonical paths mean the object already lives in this same Realm
                    // file, so no row is written. A proxy from a different file on the same thread
                    // falls through and is copied.
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) superclass.cast(smartlockCredential);
                    }
                }
            }
            // The shared context is fetched here and used later to bind the proxy for an existing
            // row.
            final BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
            // A hit means this source was already written during the current operation. The cached
            // proxy is returned and no further lookup or write happens.
            final RealmObjectProxy value = (RealmObjectProxy) map.get(smartlockCredential);
            if (value != null) {
                smartlockCredential = (SmartlockCredential)value;
            }
            else {
                // Remains null unless the primary-key lookup finds a row. The update branch below
                // runs only when that lookup succeeded, so it never assigns null to the result.
                SmartlockCredentialRealmProxy updatedProxy = null;
                // Look up the existing row by primary key; without one the object is inserted as new
                if (update) {
                    final Table table = realm.getTable(SmartlockCredential.class);
                    // The summary column serves as the primary key for this model.
                    final long summary = smartlockCredentialColumnInfo.summaryIndex;
                    final String summary2 = smartlockCredential.getSummary();
                    long i;
                    // A null key is looked up with findFirstNull, since a string search cannot
                    // match a null. For example, a source whose summary is null updates the first
                    // row whose summary column is null, if one exists.
                    if (summary2 == null) {
                        i = table.findFirstNull(summary);
                    }
                    else {
                        i = table.findFirstString(summary, summary2);
                    }
                    // No row found is -1. Update is then switched off, which sends the object down
                    // the insert path. For example, update=true with summary "abc" absent from the
                    // table creates a new row.
                    if (i == -1L) {
                        update = false;
                    }
                    else {
                        try {
                            // The proxy is bound to the found row through the shared context. The
                            // finally block clears the context even if row access or construction
                            // throws.
                            realmObjectContext.set(realm, table.getUncheckedRow(i), smartlockCredentialColumnInfo, false, Collections.emptyList());
                            updatedProxy = new SmartlockCredentialRealmProxy();
                            // The source is cached to the existing-row proxy before the fields are
                            // written. Any later reference to this source in the same operation
                            // then resolves to that row.
                            map.put(smartlockCredential, updatedProxy);
                        }
                        finally {
                            realmObjectContext.clear();
                        }
                    }
                }
                // The builder writes every field, including the primary key, and passes the
                // caller's set through to OsObjectBuilder.
                if (update) {
                    final Table table = realm.getTable(SmartlockCredential.class);
                    final OsObjectBuilder builder = new OsObjectBuilder(table, set);
                    builder.addString(smartlockCredentialColumnInfo.textIndex, smartlockCredential.getText());
                    builder.addString(smartlockCredentialColumnInfo.summaryIndex, smartlockCredential.getSummary());
                    builder.addInteger(smartlockCredentialColumnInfo.firstNumberIndex, smartlockCredential.getFirstNumber());
                    builder.addInteger(smartlockCredentialColumnInfo.secondNumberIndex, smartlockCredential.getSecondNumber());
                    builder.addInteger(smartlockCredentialColumnInfo.thirdNumberIndex, smartlockCredential.getThirdNumber());
                    builder.addInteger(smartlockCredentialColumnInfo.fourthNumberIndex, smartlockCredential.getFourthNumber());
                    builder.addInteger(smartlockCredentialColumnInfo.fifthNumberIndex, smartlockCredential.getFifthNumber());
                    builder.addInteger(smartlockCredentialColumnInfo.sixthNumberIndex, smartlockCredential.getSixthNumber());
                    builder.addInteger(smartlockCredentialColumnInfo.seventhNumberIndex, smartlockCredential.getSeventhNumber());
                    builder.addInteger(smartlockCredentialColumnInfo.eighthNumberIndex, smartlockCredential.getEighthNumber());
                    builder.addBoolean(smartlockCredentialColumnInfo.flagIndex, smartlockCredential.getFlag());
                    // Writes the collected values over the row the builder's primary key
                    // identifies. Only this call commits the values added above it.
                    builder.updateExistingTopLevelObject();
                    // The result is the proxy bound to the existing row, which already reflects
                    // the new values.
                    smartlockCredential = updatedProxy;
                }
                else {
                    // The map is checked again on the insert path, so a cached proxy still wins
                    // over creating a duplicate row.
                    final RealmObjectProxy cachedCopy = (RealmObjectProxy) map.get(smartlockCredential);
                    if (cachedCopy != null) {
                        smartlockCredential = (SmartlockCredential)cachedCopy;
                    }
                    else {
                        final Table table = realm.getTable(SmartlockCredential.class);
                        final OsObjectBuilder builder = new OsObjectBuilder(table, set);
                        builder.addString(smartlockCredentialColumnInfo.textIndex, smartlockCredential.getText());
                        builder.addString(smartlockCredentialColumnInfo.summaryIndex, smartlockCredential.getSummary());
                        builder.addInteger(smartlockCredentialColumnInfo.firstNumberIndex, smartlockCredential.getFirstNumber());
                        builder.addInteger(smartlockCredentialColumnInfo.secondNumberIndex, smartlockCredential.getSecondNumber());
                        builder.addInteger(smartlockCredentialColumnInfo.thirdNumberIndex, smartlockCredential.getThirdNumber());
                        builder.addInteger(smartlockCredentialColumnInfo.fourthNumberIndex, smartlockCredential.getFourthNumber());
                        builder.addInteger(smartlockCredentialColumnInfo.fifthNumberIndex, smartlockCredential.getFifthNumber());
                        builder.addInteger(smartlockCredentialColumnInfo.sixthNumberIndex, smartlockCredential.getSixthNumber());
                        builder.addInteger(smartlockCredentialColumnInfo.seventhNumberIndex, smartlockCredential.getSeventhNumber());
                        builder.addInteger(smartlockCredentialColumnInfo.eighthNumberIndex, smartlockCredential.getEighthNumber());
                        builder.addBoolean(smartlockCredentialColumnInfo.flagIndex, smartlockCredential.getFlag());
                        // Inserts a new row with the collected values and returns it for binding.
                        final UncheckedRow row = builder.createNewObject();
                        final BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                        // Column info is read again from the target schema for this binding. The
                        // new proxy must be constructed while this context is set.
                        newObjectContext.set(realm, row, realm.schema.getColumnInfo(SmartlockCredential.class), false, Collections.emptyList());
                        final SmartlockCredentialRealmProxy newProxy = new SmartlockCredentialRealmProxy();
                        // The context is cleared right after construction, so the next proxy built
                        // from it does not bind to this row.
                        newObjectContext.clear();
                        // Caching the new proxy makes later references to the same source resolve
                        // to this row and not insert another.
                        map.put(smartlockCredential, newProxy);
                        smartlockCredential = newProxy;
                    }
                }
            }
            return (RealmModel) superclass.cast(smartlockCredential);
        }
        // Same flow as the first branch. Here the notes string is the primary key and there are
        // twenty-two fields to write.
        if (superclass.equals(ResendCommandRealm.class)) {
            final ResendCommandRealmProxy.ResendCommandColumnInfo resendCommandColumnInfo = (ResendCommandRealmProxy.ResendCommandColumnInfo)realm.schema.getColumnInfo(ResendCommandRealm.class);
            ResendCommandRealm resendCommandRealm = (ResendCommandRealm)realmModel;
            OsObjectSchemaInfo schemaInfo = ResendCommandRealmProxy.expectedObjectSchemaInfo;
            // Applies the same thread check and same-file shortcut as the first branch.
            if (resendCommandRealm instanceof RealmObjectProxy && !RealmObject.isFrozen(resendCommandRealm)) {
                RealmObjectProxy proxy = (RealmObjectProxy) resendCommandRealm;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) superclass.cast(resendCommandRealm);
                    }
                }
            }
            final BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
            // A source already converted in this operation returns its cached proxy.
            final RealmObjectProxy value2 = (RealmObjectProxy) map.get(resendCommandRealm);
            if (value2 != null) {
                resendCommandRealm = (ResendCommandRealm)value2;
            }
            else {
                ResendCommandRealmProxy updatedProxy = null;
                if (update) {
                    final Table table2 = realm.getTable(ResendCommandRealm.class);
                    // Notes is the lookup column for this model. A null notes value is matched
                    // with findFirstNull.
                    final long notes = resendCommandColumnInfo.notesIndex;
                    final String notes2 = resendCommandRealm.getNotes();
                    long j;
                    if (notes2 == null) {
                        j = table2.findFirstNull(notes);
                    }
                    else {
                        j = table2.findFirstString(notes, notes2);
                    }
                    // A missing key turns the update into an insert, as in the first branch.
                    if (j == -1L) {
                        update = false;
                    }
                    else {
                        try {
                            realmObjectContext.set(realm, table2.getUncheckedRow(j), resendCommandColumnInfo, false, Collections.emptyList());
                            updatedProxy = new ResendCommandRealmProxy();
                            map.put(resendCommandRealm, updatedProxy);
                        }
                        finally {
                            realmObjectContext.clear();
                        }
                    }
                }
                // All twenty-two fields are written in the same order as in the insert path below.
                if (update) {
                    final Table table2 = realm.getTable(ResendCommandRealm.class);
                    final OsObjectBuilder builder = new OsObjectBuilder(table2, set);
                    builder.addString(resendCommandColumnInfo.notesIndex, resendCommandRealm.getNotes());
                    builder.addInteger(resendCommandColumnInfo.firstNumberIndex, resendCommandRealm.getFirstNumber());
                    builder.addInteger(resendCommandColumnInfo.secondNumberIndex, resendCommandRealm.getSecondNumber());
                    builder.addString(resendCommandColumnInfo.firstTextIndex, resendCommandRealm.getFirstText());
                    builder.addString(resendCommandColumnInfo.secondTextIndex, resendCommandRealm.getSecondText());
                    builder.addString(resendCommandColumnInfo.thirdTextIndex, resendCommandRealm.getThirdText());
                    builder.addString(resendCommandColumnInfo.fourthTextIndex, resendCommandRealm.getFourthText());
                    builder.addString(resendCommandColumnInfo.fifthTextIndex, resendCommandRealm.getFifthText());
                    builder.addString(resendCommandColumnInfo.sixthTextIndex, resendCommandRealm.getSixthText());
                    builder.addString(resendCommandColumnInfo.seventhTextIndex, resendCommandRealm.getSeventhText());
                    builder.addString(resendCommandColumnInfo.eighthTextIndex, resendCommandRealm.getEighthText());
                    builder.addString(resendCommandColumnInfo.ninthTextIndex, resendCommandRealm.getNinthText());
                    builder.addString(resendCommandColumnInfo.tenthTextIndex, resendCommandRealm.getTenthText());
                    builder.addString(resendCommandColumnInfo.eleventhTextIndex, resendCommandRealm.getEleventhText());
                    builder.addString(resendCommandColumnInfo.twelfthTextIndex, resendCommandRealm.getTwelfthText());
                    builder.addString(resendCommandColumnInfo.thirteenthTextIndex, resendCommandRealm.getThirteenthText());
                    builder.addString(resendCommandColumnInfo.fourteenthTextIndex, resendCommandRealm.getFourteenthText());
                    builder.addString(resendCommandColumnInfo.fifteenthTextIndex, resendCommandRealm.getFifteenthText());
                    builder.addString(resendCommandColumnInfo.sixteenthTextIndex, resendCommandRealm.getSixteenthText());
                    builder.addString(resendCommandColumnInfo.seventeenthTextIndex, resendCommandRealm.getSeventeenthText());
                    builder.addString(resendCommandColumnInfo.eighteenthTextIndex, resendCommandRealm.getEighteenthText());
                    builder.addString(resendCommandColumnInfo.nineteenthTextIndex, resendCommandRealm.getNineteenthText());
                    // Commits the collected values onto the matched row, and the result becomes
                    // the proxy bound to that row.
                    builder.updateExistingTopLevelObject();
                    resendCommandRealm = updatedProxy;
                }
                else {
                    // A second cache check before inserting, as in the first branch.
                    final RealmObjectProxy cachedCopy = (RealmObjectProxy) map.get(resendCommandRealm);
                    if (cachedCopy != null) {
                        resendCommandRealm = (ResendCommandRealm)cachedCopy;
                    }
                    else {
                        final Table table2 = realm.getTable(ResendCommandRealm.class);
                        final OsObjectBuilder builder = new OsObjectBuilder(table2, set);
                        builder.addString(resendCommandColumnInfo.notesIndex, resendCommandRealm.getNotes());
                        builder.addInteger(resendCommandColumnInfo.firstNumberIndex, resendCommandRealm.getFirstNumber());
                        builder.addInteger(resendCommandColumnInfo.secondNumberIndex, resendCommandRealm.getSecondNumber());
                        builder.addString(resendCommandColumnInfo.firstTextIndex, resendCommandRealm.getFirstText());
                        builder.addString(resendCommandColumnInfo.secondTextIndex, resendCommandRealm.getSecondText());
                        builder.addString(resendCommandColumnInfo.thirdTextIndex, resendCommandRealm.getThirdText());
                        builder.addString(resendCommandColumnInfo.fourthTextIndex, resendCommandRealm.getFourthText());
                        builder.addString(resendCommandColumnInfo.fifthTextIndex, resendCommandRealm.getFifthText());
                        builder.addString(resendCommandColumnInfo.sixthTextIndex, resendCommandRealm.getSixthText());
                        builder.addString(resendCommandColumnInfo.seventhTextIndex, resendCommandRealm.getSeventhText());
                        builder.addString(resendCommandColumnInfo.eighthTextIndex, resendCommandRealm.getEighthText());
                        builder.addString(resendCommandColumnInfo.ninthTextIndex, resendCommandRealm.getNinthText());
                        builder.addString(resendCommandColumnInfo.tenthTextIndex, resendCommandRealm.getTenthText());
                        builder.addString(resendCommandColumnInfo.eleventhTextIndex, resendCommandRealm.getEleventhText());
                        builder.addString(resendCommandColumnInfo.twelfthTextIndex, resendCommandRealm.getTwelfthText());
                        builder.addString(resendCommandColumnInfo.thirteenthTextIndex, resendCommandRealm.getThirteenthText());
                        builder.addString(resendCommandColumnInfo.fourteenthTextIndex, resendCommandRealm.getFourteenthText());
                        builder.addString(resendCommandColumnInfo.fifteenthTextIndex, resendCommandRealm.getFifteenthText());
                        builder.addString(resendCommandColumnInfo.sixteenthTextIndex, resendCommandRealm.getSixteenthText());
                        builder.addString(resendCommandColumnInfo.seventeenthTextIndex, resendCommandRealm.getSeventeenthText());
                        builder.addString(resendCommandColumnInfo.eighteenthTextIndex, resendCommandRealm.getEighteenthText());
                        builder.addString(resendCommandColumnInfo.nineteenthTextIndex, resendCommandRealm.getNineteenthText());
                        // Creates the new row, then binds a proxy to it through the shared context
                        // and caches it against the source.
                        final UncheckedRow row = builder.createNewObject();
                        final BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                        newObjectContext.set(realm, row, realm.schema.getColumnInfo(ResendCommandRealm.class), false, Collections.emptyList());
                        final ResendCommandRealmProxy newProxy = new ResendCommandRealmProxy();
                        newObjectContext.clear();
                        map.put(resendCommandRealm, newProxy);
                        resendCommandRealm = newProxy;
                    }
                }
            }
            return (RealmModel) superclass.cast(resendCommandRealm);
        }
        // Same flow for the summary-only model, where summary is both the key and the only field
        // written.
        if (superclass.equals(EkeyBlackListItem.class)) {
            final EkeyBlackListRealmProxy.EkeyBlackListItemColumnInfo ekeyBlackListItemColumnInfo = (EkeyBlackListRealmProxy.EkeyBlackListItemColumnInfo)realm.schema.getColumnInfo(EkeyBlackListItem.class);
            EkeyBlackListItem ekeyBlackListItem = (EkeyBlackListItem)realmModel;
            OsObjectSchemaInfo schemaInfo = EkeyBlackListRealmProxy.expectedObjectSchemaInfo;
            // Same cross-thread rejection and same-file shortcut as the other branches.
            if (ekeyBlackListItem instanceof RealmObjectProxy && !RealmObject.isFrozen(ekeyBlackListItem)) {
                RealmObjectProxy proxy = (RealmObjectProxy) ekeyBlackListItem;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) superclass.cast(ekeyBlackListItem);
                    }
                }
            }
            final BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
            // A cache hit returns the proxy already produced for this source.
            final RealmObjectProxy value3 = (RealmObjectProxy) map.get(ekeyBlackListItem);
            if (value3 != null) {
                ekeyBlackListItem = (EkeyBlackListItem)value3;
            }
            else {
                EkeyBlackListRealmProxy updatedProxy = null;
                if (update) {
                    final Table table3 = realm.getTable(EkeyBlackListItem.class);
                    // Looks up an existing row by summary, using findFirstNull when the summary is
                    // null.
                    final long summary3 = ekeyBlackListItemColumnInfo.summaryIndex;
                    final String summary4 = ekeyBlackListItem.getSummary();
                    long k;
                    if (summary4 == null) {
                        k = table3.findFirstNull(summary3);
                    }
                    else {
                        k = table3.findFirstString(summary3, summary4);
                    }
                    if (k == -1L) {
                        // A missing key switches this call to inserting a new row.
                        update = false;
                    }
                    else {
                        try {
                            realmObjectContext.set(realm, table3.getUncheckedRow(k), ekeyBlackListItemColumnInfo, false, Collections.emptyList());
                            updatedProxy = new EkeyBlackListRealmProxy();
                            map.put(ekeyBlackListItem, updatedProxy);
                        }
                        finally {
                            realmObjectContext.clear();
                        }
                    }
                }
                // Writing the key column alone is enough here, since summary is the model's only
                // field.
                if (update) {
                    final Table table3 = realm.getTable(EkeyBlackListItem.class);
                    final OsObjectBuilder builder = new OsObjectBuilder(table3, set);
                    builder.addString(ekeyBlackListItemColumnInfo.summaryIndex, ekeyBlackListItem.getSummary());
                    // Overwrites the matched row, and the result becomes the proxy for that row.
                    builder.updateExistingTopLevelObject();
                    ekeyBlackListItem = updatedProxy;
                }
                else {
                    // Another cache check guards against inserting a second row for the same
                    // source.
                    final RealmObjectProxy cachedCopy = (RealmObjectProxy) map.get(ekeyBlackListItem);
                    if (cachedCopy != null) {
                        ekeyBlackListItem = (EkeyBlackListItem)cachedCopy;
                    }
                    else {
                        final Table table3 = realm.getTable(EkeyBlackListItem.class);
                        final OsObjectBuilder builder = new OsObjectBuilder(table3, set);
                        builder.addString(ekeyBlackListItemColumnInfo.summaryIndex, ekeyBlackListItem.getSummary());
                        // Inserts the row, binds and caches a new proxy, then clears the shared
                        // context.
                        final UncheckedRow row = builder.createNewObject();
                        final BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                        newObjectContext.set(realm, row, realm.schema.getColumnInfo(EkeyBlackListItem.class), false, Collections.emptyList());
                        final EkeyBlackListRealmProxy newProxy = new EkeyBlackListRealmProxy();
                        newObjectContext.clear();
                        map.put(ekeyBlackListItem, newProxy);
                        ekeyBlackListItem = newProxy;
                    }
                }
            }
            return (RealmModel) superclass.cast(ekeyBlackListItem);
        }
        // Any model type outside the three branches ends here.
        throw getMissingProxyClassException(superclass);
    }

    /**
     * Builds the per-class column-index holder from the schema that the Realm file actually has.
     * copyOrUpdate later reads those indices through realm.schema.getColumnInfo.
     */
    @Override
    public final ColumnInfo createColumnInfo(final Class<? extends RealmModel> clazz, final OsSchemaInfo osSchemaInfo) {
        // The class check runs before any branch, so a bad argument is rejected before any proxy
        // type is touched.
        checkClass(clazz);
        if (clazz.equals(SmartlockCredential.class)) {
            OsObjectSchemaInfo schemaInfo = SmartlockCredentialRealmProxy.expectedObjectSchemaInfo;
            return new SmartlockCredentialRealmProxy.SmartlockCredentialColumnInfo(osSchemaInfo);
        }
        if (clazz.equals(ResendCommandRealm.class)) {
            OsObjectSchemaInfo schemaInfo = ResendCommandRealmProxy.expectedObjectSchemaInfo;
            return new ResendCommandRealmProxy.ResendCommandColumnInfo(osSchemaInfo);
        }
        if (clazz.equals(EkeyBlackListItem.class)) {
            OsObjectSchemaInfo schemaInfo = EkeyBlackListRealmProxy.expectedObjectSchemaInfo;
            return new EkeyBlackListRealmProxy.EkeyBlackListItemColumnInfo(osSchemaInfo);
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Inverse of getSimpleClassNameImpl, turning a schema table name back into a model class. For
     * example, "SmartlockCredentialRealm" gives SmartlockCredential.class.
     */
    @Override
    public final Class<? extends RealmModel> getClazzImpl(final String s) {
        // The name is validated before the string comparisons.
        checkClassName(s);
        if (s.equals("SmartlockCredentialRealm")) {
            return SmartlockCredential.class;
        }
        if (s.equals("ResendCommandRealm")) {
            return ResendCommandRealm.class;
        }
        if (s.equals("EkeyBlackListRealm")) {
            return EkeyBlackListItem.class;
        }
        // A name that matches none of the three table names ends in the missing-proxy exception.
        throw getMissingProxyClassException(s);
    }

    // Every model class of this module has a primary key.
    @Override
    public final boolean hasPrimaryKeyImpl(final Class<? extends RealmModel> clazz) {
        // isAssignableFrom also accepts subclasses, so a proxy class answers true just like its
        // model class. For example, SmartlockCredentialRealmProxy is cast to SmartlockCredential
        // in newInstance and so passes the first test.
        return SmartlockCredential.class.isAssignableFrom(clazz) || ResendCommandRealm.class.isAssignableFrom(clazz)
                || EkeyBlackListItem.class.isAssignableFrom(clazz);
    }
}
