/*
 * Creates startup components listed in a Bundle and caches what each one produces. A single
 * process-wide instance holds the application context, the discovered component classes and a map
 * from class to created result. discoverAndInitialize chooses the keys whose value equals the
 * androidx_startup string, loads those classes, keeps the StartupComponent implementations and
 * initializes each one. doInitialize builds a component's dependencies first and then the
 * component, uses an in-progress set to detect cycles, and uses the cache so each class is created
 * only once.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import app.tracing.TraceState;

import br.com.taldator.braletia.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    /**
     * volatile is needed for double-checked locking, so other threads never see a partly
     * constructed instance.
     */
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();
    public final Context appContext;
    public final HashSet pendingClasses;
    public final HashMap initializedComponents;
    
    public AppInitializer(Context context) {
        // Only the application context is kept, so the singleton does not hold a shorter-lived
        // context.
        this.appContext = context.getApplicationContext();
        this.pendingClasses = new HashSet();
        this.initializedComponents = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                // The second check stops two threads that both passed the first check from
                // creating two instances; the context passed on later calls is ignored.
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverAndInitialize(Bundle bundle) {
        String string = this.appContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                // Classes still being created; this set is shared by every doInitialize call in
                // one discovery run.
                HashSet hashSet = new HashSet();
                HashSet hashSet2 = this.pendingClasses;
                for (String str : bundle.keySet()) {
                    // Bundle.getString returns the null default for keys that are missing or not
                    // strings, so those entries are skipped.
                    if (string.equals(bundle.getString(str, null))) {
                        Class<?> cls = Class.forName(str);
                        // Classes that do not implement StartupComponent are skipped without
                        // error; an unknown class name is rethrown as StartupException.
                        if (StartupComponent.class.isAssignableFrom(cls)) {
                            hashSet2.add(cls);
                        }
                    }
                }
                Iterator it = hashSet2.iterator();
                while (it.hasNext()) {
                    doInitialize((Class) it.next(), hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public final Object doInitialize(Class cls, HashSet hashSet) {
        boolean traceEnabled = TraceState.isEnabled();
        Object obj;
        try {
            if (traceEnabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            // A class found here was re-entered before its own creation finished. Example: A
            // depends on B and B depends on A.
            if (hashSet.contains(cls)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
            }
            HashMap hashMap = this.initializedComponents;
            if (!hashMap.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    // Needs a no-argument constructor. Reflection failures, nested cycle errors
                    // and exceptions from create all reach the catch below and are wrapped in
                    // StartupException.
                    Object newInstance = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = ((StartupComponent) newInstance).dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class cls2 = (Class) it.next();
                            if (!hashMap.containsKey(cls2)) {
                                doInitialize(cls2, hashSet);
                            }
                        }
                    }
                    // create runs only after every dependency is in the cache, and it receives the
                    // application context.
                    obj = ((StartupComponent) newInstance).create(this.appContext);
                    hashSet.remove(cls);
                    hashMap.put(cls, obj);
                } catch (Throwable th2) {
                    throw new StartupException(th2);
                }
            } else {
                // An already created component is returned from the cache, not created again.
                obj = hashMap.get(cls);
            }
        } finally {
            Trace.endSection();
        }
        return obj;
    }
}
