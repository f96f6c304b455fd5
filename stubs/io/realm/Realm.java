/*
 * Stand-in for Realm (io.realm), whose native code cannot load on the JVM: an in-memory object
 * store with only the members this app calls. One store per configuration name in the app's files
 * directory, kept for the life of the process. Objects made by createObject or copyToRealm* are the stored ("managed") objects,
 * so later setter calls on them are seen by queries; copyFromRealm hands out detached copies.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Keeps each configuration's objects in memory, in a Store found by the files directory plus the
 * configuration's file name, so every instance opened on that name shares one Store for the life
 * of the process. Model objects are plain Java objects whose fields are read and written by
 * reflection. copyIn and copyOut follow links and lists, and reuse earlier copies through an
 * identity map so that cycles end.
 */
public class Realm implements Closeable {

    /** The objects of one configuration: a table per model class, and the set of stored objects. */
    static final class Store {
        final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<>());

        List<Object> table(Class<?> clazz) {
            return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
        }
    }

    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    final Store store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (applicationContext != app) {
            // a new application (a fresh install under the host) has its own files directory
            applicationContext = app;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /**
     * Unlike Realm, which caches one instance per thread and counts references to it, each call
     * here builds a new Realm. Only the configuration's file name is used, so the schema version
     * and migration settings never come into play.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (STORES) {
            // a store is a file in the app's files directory, as Realm's default directory is
            String directory = applicationContext == null ? "" : applicationContext.getFilesDir().getPath() + "/";
            return new Realm(configuration,
                    STORES.computeIfAbsent(directory + configuration.getRealmFileName(), name -> new Store()));
        }
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * In Realm a write transaction takes a lock that makes other threads wait for their own
     * transactions on the same file. Here the flag belongs to one instance only, so two instances
     * on one Store may both be in a transaction at once.
     */
    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in "
                    + configuration.getRealmFileName());
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction = false;
    }

    /** Ends the write transaction. The stand-in keeps no undo log: what was written in it stays. */
    public void cancelTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("No write transaction to cancel.");
        }
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        inTransaction = false;
        closed = true;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** Creates and stores an object of a class without a primary key. */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        // Stored objects are plain instances, so unlike Realm, setting their fields outside a
        // write transaction does not throw. This check guards only the methods of this class.
        checkIfInTransaction();
        if (primaryKey(clazz) != null) {
            throw new RealmException(String.format(Locale.US,
                    "'%s' has a primary key, use 'createObject(Class<E>, Object)' instead.", clazz.getSimpleName()));
        }
        synchronized (store) {
            E object = newInstance(clazz);
            store.table(clazz).add(object);
            store.managed.add(object);
            return object;
        }
    }

    /** Creates and stores an object whose primary key holds the given value. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfInTransaction();
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalStateException("'" + clazz.getSimpleName() + "' does not have a primary key defined.");
        }
        synchronized (store) {
            Object value = convert(primaryKeyValue, key.getType());
            if (findByKey(clazz, key, value) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + value
                        + " in '" + clazz.getSimpleName() + "'");
            }
            E object = newInstance(clazz);
            write(key, object, value);
            store.table(clazz).add(object);
            store.managed.add(object);
            return object;
        }
    }

    /** Stores a copy of the object (and of the objects it links to) and returns the stored copy. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfInTransaction();
        checkNotNull(object);
        synchronized (store) {
            return copyIn(object, false, new IdentityHashMap<>());
        }
    }

    /**
     * Like copyToRealm, but an object whose primary key is already stored overwrites the stored
     * one, which keeps its identity.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfInTransaction();
        checkNotNull(object);
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass().toString());
        }
        synchronized (store) {
            return copyIn(object, true, new IdentityHashMap<>());
        }
    }

    /** @return detached copies of the given objects, which later changes to the store do not touch. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        if (realmObjects == null) {
            return new ArrayList<>(0);
        }
        synchronized (store) {
            Map<Object, Object> copies = new IdentityHashMap<>();
            List<E> list = new ArrayList<>();
            for (E object : realmObjects) {
                list.add(copyOut(object, copies));
            }
            return list;
        }
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        // Unlike Realm, which accepts only valid managed objects here, any non-null object is
        // copied, whether it is stored or not.
        checkNotNull(realmObject);
        synchronized (store) {
            return copyOut(realmObject, new IdentityHashMap<>());
        }
    }

    /** Removes every object of every class from the store. */
    public void deleteAll() {
        checkIfInTransaction();
        synchronized (store) {
            store.tables.clear();
            store.managed.clear();
        }
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkIfInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** Snapshot of the stored objects of a class, in the order they were stored. */
    List<Object> objects(Class<?> clazz) {
        synchronized (store) {
            List<Object> table = store.tables.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>(table);
        }
    }

    void delete(Object object) {
        synchronized (store) {
            List<Object> table = store.tables.get(object.getClass());
            if (table != null) {
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == object) {
                        table.remove(i);
                        break;
                    }
                }
            }
            store.managed.remove(object);
        }
    }

    @SuppressWarnings("unchecked")
    private <E> E copyIn(E object, boolean update, Map<Object, Object> copies) {
        if (store.managed.contains(object)) {
            return object;
        }
        Object done = copies.get(object);
        if (done != null) {
            return (E) done;
        }
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        E target = null;
        if (key != null) {
            target = (E) findByKey(clazz, key, read(key, object));
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + read(key, object)
                        + " in '" + clazz.getSimpleName() + "'");
            }
        }
        boolean fresh = target == null;
        if (fresh) {
            target = (E) newInstance(clazz);
        }
        copies.put(object, target);
        for (Field field : fields(clazz)) {
            write(field, target, copyInValue(read(field, object), update, copies));
        }
        if (fresh) {
            store.table(clazz).add(target);
            store.managed.add(target);
        }
        return target;
    }

    private Object copyInValue(Object value, boolean update, Map<Object, Object> copies) {
        if (value instanceof RealmModel) {
            return copyIn(value, update, copies);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                list.add(copyInValue(item, update, copies));
            }
            return list;
        }
        return value instanceof byte[] ? ((byte[]) value).clone() : value;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copyOut(E object, Map<Object, Object> copies) {
        Object done = copies.get(object);
        if (done != null) {
            return (E) done;
        }
        E copy = (E) newInstance(object.getClass());
        copies.put(object, copy);
        for (Field field : fields(object.getClass())) {
            write(field, copy, copyOutValue(read(field, object), copies));
        }
        return copy;
    }

    private static Object copyOutValue(Object value, Map<Object, Object> copies) {
        if (value instanceof RealmModel) {
            return copyOut(value, copies);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                list.add(copyOutValue(item, copies));
            }
            return list;
        }
        return value instanceof byte[] ? ((byte[]) value).clone() : value;
    }

    private Object findByKey(Class<?> clazz, Field key, Object value) {
        List<Object> table = store.tables.get(clazz);
        if (table != null) {
            for (Object stored : table) {
                if (RealmQuery.matches(read(key, stored), value)) {
                    return stored;
                }
            }
        }
        return null;
    }

    /** @return the stored fields of a model class and its superclasses, each made accessible. */
    static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> list = FIELDS.get(clazz);
            if (list == null) {
                list = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                                || field.isSynthetic() || field.isAnnotationPresent(Ignore.class)) {
                            continue;
                        }
                        field.setAccessible(true);
                        list.add(field);
                    }
                }
                FIELDS.put(clazz, list);
            }
            return list;
        }
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Could not read field " + field.getName(), e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            if (value != null || !field.getType().isPrimitive()) {
                field.set(object, value);
            }
        } catch (IllegalAccessException e) {
            throw new RealmException("Could not write field " + field.getName(), e);
        }
    }

    /** Turns a key given as int, long or text into the type of the key field. */
    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Long.class || type == long.class) {
                return number.longValue();
            } else if (type == Integer.class || type == int.class) {
                return number.intValue();
            } else if (type == Short.class || type == short.class) {
                return number.shortValue();
            } else if (type == Byte.class || type == byte.class) {
                return number.byteValue();
            } else if (type == String.class) {
                return number.toString();
            }
        }
        return value;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }
}
